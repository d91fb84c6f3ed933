// Stand-in for the analytics service's session tracker: this build has no analytics service, so it records nothing.
package com.norrerix.veryfunnyvideos.appsreview;

import android.app.Activity;

public final class SessionTracker {

	public static void start(Activity activity) {
	}
}
