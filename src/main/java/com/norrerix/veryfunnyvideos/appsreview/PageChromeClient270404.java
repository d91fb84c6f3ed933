/*
 * Copies WebView load progress into the owning page's shared itsProgressVisible flag, then calls
 * the page's showProgress or hideProgress to match.
 */
package com.norrerix.veryfunnyvideos.appsreview;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class PageChromeClient270404 extends WebChromeClient {
	private final Custompage270404 page;

	PageChromeClient270404(Custompage270404 page) {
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
