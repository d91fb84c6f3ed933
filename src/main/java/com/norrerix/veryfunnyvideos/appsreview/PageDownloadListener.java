/*
 * Hands every WebView download to the system as a VIEW intent on its URL and ignores the other
 * download details.
 */
package com.norrerix.veryfunnyvideos.appsreview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

public class PageDownloadListener implements DownloadListener {
	private final Activity activity;

	public PageDownloadListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		try {
			// If no app handles the URL, the exception is dropped and nothing is downloaded.
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (ActivityNotFoundException e) {
		}
	}
}
