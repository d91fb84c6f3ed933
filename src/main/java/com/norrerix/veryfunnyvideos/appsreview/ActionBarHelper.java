/*
 * Static helpers the page activities share to set up the action bar, add the common options menu,
 * and send both the home button and the pages item back to the page list in MainActivity.
 */
package com.norrerix.veryfunnyvideos.appsreview;

import android.app.Activity;
import android.content.Intent;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

public final class ActionBarHelper {

	public static void setupHome(ActionBar actionBar, boolean homeAsUp, int icon) {
		actionBar.setDisplayHomeAsUpEnabled(homeAsUp);
		// An icon id of 0 means no icon, so the bar keeps the one it already has.
		if (icon != 0) {
			actionBar.setIcon(icon);
		}
	}

	public static void setTitle(ActionBar actionBar, int resId) {
		actionBar.setTitle(resId);
	}

	public static void addMenuItems(MenuInflater inflater, Menu menu) {
		inflater.inflate(R.menu.common_options_menu, menu);
	}

	public static boolean handleMenuItem(Activity activity, MenuItem item) {
		int id = item.getItemId();
		// Any other id returns false so the caller can handle it.
		if (id != android.R.id.home && id != R.id.pages) {
			return false;
		}
		Intent intent = new Intent(activity, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
		return true;
	}

	public static void setNavigationMode(ActionBar actionBar, int mode) {
		// -1 leaves the navigation mode as it is.
		if (mode != -1) {
			actionBar.setNavigationMode(mode);
		}
	}
}
