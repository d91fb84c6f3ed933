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
		page.itsDefaultProgress = progress < 100;
		if (page.itsDefaultProgress) {
			page.showProgress();
		} else {
			page.hideProgress();
		}
	}
}
