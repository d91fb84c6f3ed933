/*
 * Keeps web and file links inside the WebView, sends links with any other scheme to the system,
 * and shows dialog 0 from the start of a page load until it finishes.
 */
package com.norrerix.veryfunnyvideos.appsreview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class PageWebClient extends WebViewClient {
	private final Activity activity;

	public PageWebClient(Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Uri uri = Uri.parse(url);
		String scheme = uri.getScheme();
		// A URL with no scheme gives null, which matches none of these, so it also goes to the
		// system.
		if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme) || "file".equalsIgnoreCase(scheme)) {
			return false;
		}
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
		} catch (ActivityNotFoundException e) {
		}
		// Returns true even if no app took the intent, so the WebView never loads that URL itself.
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		activity.showDialog(0);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.removeDialog(0);
	}
}
