/*
 * Checks that the launcher entry is MainActivity with its expected title, that its rows follow
 * PageTest.PAGES with each page's <SimpleName>_activity_title string, and that tapping row i
 * starts PAGES[i].
 */
package com.norrerix.veryfunnyvideos.appsreview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void launcherListsEveryPageAndATapOpensIt() {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		ActivityInfo launcher = app.getPackageManager().queryIntentActivities(launch, 0).get(0).activityInfo;
		assertEquals(MainActivity.class.getName(), launcher.name);

		MainActivity list = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		assertEquals("Very Funny Videos", list.getSupportActionBar().getTitle());
		ListView rows = list.getListView();
		// The row order must match PageTest.PAGES exactly, because rows are compared index by
		// index.
		assertEquals(PageTest.PAGES.length, rows.getCount());
		for (int i = 0; i < PageTest.PAGES.length; i++) {
			String page = PageTest.PAGES[i].getSimpleName();
			// A missing title string makes PageTest.string throw here.
			assertEquals(PageTest.string(page + "_activity_title"), rows.getItemAtPosition(i));
			// getNextStartedActivity takes the intent off Robolectric's queue, so each pass reads
			// only the intent from its own click.
			shadowOf(rows).performItemClick(i);
			assertEquals(PageTest.PAGES[i].getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
