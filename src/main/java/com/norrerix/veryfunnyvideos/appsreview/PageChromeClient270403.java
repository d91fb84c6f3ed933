/*
 * Copies WebView load progress into the owning page's shared itsProgressVisible flag, then calls
 * the page's showProgress or hideProgress to match.
 */
package com.norrerix.veryfunnyvideos.appsreview;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class PageChromeClient270403 extends WebChromeClient {
	private final Custompage270403 page;

	PageChromeClient270403(Custompage270403 page) {
		this.page = page;
	}

	@Override
	public void onProgressChanged(WebView view, int progress) {
		// Below 100 means loading: 99 gives true and 100 gives false.
		page.itsProgressVisible = progress < 100;
		if (page.itsProgressVisible) {
			page.showProgress();
		} else {
			page.hideProgress();
		}
	}
}
