/*
 * Builds an indeterminate progress dialog whose message is the loading string, without showing it,
 * so the caller decides when to show it.
 */
package com.norrerix.veryfunnyvideos.appsreview;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;

public final class DialogFactory {

	public static Dialog create(Activity activity) {
		ProgressDialog dialog = new ProgressDialog(activity);
		dialog.setMessage(activity.getString(R.string.loading));
		dialog.setIndeterminate(true);
		return dialog;
	}
}
