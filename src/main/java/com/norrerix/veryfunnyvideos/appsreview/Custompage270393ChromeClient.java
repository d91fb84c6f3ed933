/*
 * Copies WebView load progress into the owning page's shared progressVisible flag, then calls the
 * page's showProgress or hideProgress to match.
 */
package com.norrerix.veryfunnyvideos.appsreview;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class Custompage270393ChromeClient extends WebChromeClient {
	private final Custompage270393 page;

	Custompage270393ChromeClient(Custompage270393 page) {
		this.page = page;
	}

	@Override
	public void onProgressChanged(WebView view, int progress) {
		// Below 100 means loading: 99 gives true and 100 gives false.
		page.progressVisible = progress < 100;
		if (page.progressVisible) {
			page.showProgress();
		} else {
			page.hideProgress();
		}
	}
}
