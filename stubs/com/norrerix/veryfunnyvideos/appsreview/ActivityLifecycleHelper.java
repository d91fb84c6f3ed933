// Stand-in for the ad network's lifecycle helper: this build has no ad network, so it adds no banner and does nothing.
package com.norrerix.veryfunnyvideos.appsreview;

import android.app.Activity;
import android.widget.LinearLayout;

public final class ActivityLifecycleHelper {

	public static void onCreate(Activity activity, LinearLayout layout, AdSize size) {
	}

	public static void onStart(Activity activity) {
	}

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	public static void onStop(Activity activity) {
	}

	public static void onDestroy(Activity activity) {
	}

	public static void onBackPressed(Activity activity) {
	}
}
