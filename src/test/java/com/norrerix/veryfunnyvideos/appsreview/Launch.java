/*
 * A manual runner rather than an assertion test: it starts the launcher activity and prints its
 * title and numbered rows. If the system property open holds a 1-based row number, it also taps
 * that row, starts the page that opens and prints the page's title and the last URL its WebView
 * loaded.
 */
package com.norrerix.veryfunnyvideos.appsreview;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.webkit.WebView;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.app.SherlockListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void launch() throws Exception {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// get(0) throws if the package declares no launcher activity.
		ActivityInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(intent, 0).get(0).activityInfo;
		intent.setClassName(launcher.packageName, launcher.name);
		SherlockListActivity list = (SherlockListActivity) start(intent);
		System.out.println(list.getSupportActionBar().getTitle());
		ListView rows = list.getListView();
		for (int i = 0; i < rows.getCount(); i++) {
			System.out.println((i + 1) + ". " + rows.getItemAtPosition(i));
		}

		String open = System.getProperty("open");
		if (open != null) {
			// open is 1-based, so -Dopen=3 clicks position 2, and text that is not a number throws
			// NumberFormatException.
			shadowOf(rows).performItemClick(Integer.parseInt(open) - 1);
			// Robolectric only records the intent that was started, so start has to build the page
			// itself.
			SherlockActivity page = (SherlockActivity) start(shadowOf(list).getNextStartedActivity());
			System.out.println(page.getSupportActionBar().getTitle());
			System.out.println(shadowOf((WebView) page.findViewById(R.id.webView1)).getLastLoadedUrl());
		}
	}

	private static Activity start(Intent intent) throws ClassNotFoundException {
		// asSubclass throws ClassCastException if the named class is not an Activity.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
