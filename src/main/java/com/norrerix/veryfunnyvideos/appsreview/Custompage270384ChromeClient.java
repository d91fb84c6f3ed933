/*
 * Copies WebView load progress into the owning page's shared showProgress flag, then shows or
 * hides the page's loading indicator to match.
 */
package com.norrerix.veryfunnyvideos.appsreview;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class Custompage270384ChromeClient extends WebChromeClient {
	private final Custompage270384 page;

	Custompage270384ChromeClient(Custompage270384 page) {
		this.page = page;
	}

	@Override
	public void onProgressChanged(WebView view, int progress) {
		// Below 100 means loading: 99 gives true and 100 gives false.
		page.showProgress = progress < 100;
		if (page.showProgress) {
			page.showLoadingIndicator();
		} else {
			page.hideLoadingIndicator();
		}
	}
}
