/*
 * Launcher list of pages: onCreate turns each title id into text and shows the titles as plain
 * list rows, and a tap on row i starts the activity class at PAGES[i].
 */
package com.norrerix.veryfunnyvideos.appsreview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockListActivity;

public class MainActivity extends SherlockListActivity {
	/**
	 * PAGES and TITLES run in parallel, with entry i of each describing the same row, so both must
	 * keep the same length and order or a tap opens the wrong page or indexes past the end.
	 */
	private static final Class<?>[] PAGES = {
		Custompage270377.class,
		Custompage270378.class,
		Custompage270380.class,
		Custompage270381.class,
		Custompage270382.class,
		Custompage270383.class,
		Custompage270384.class,
		Custompage270387.class,
		Custompage270393.class,
		Custompage270395.class,
		Custompage270399.class,
		Custompage270401.class,
		Custompage270402.class,
		Custompage270403.class,
		Custompage270404.class,
		Custompage270405.class,
	};

	private static final int[] TITLES = {
		R.string.Custompage270377_activity_title,
		R.string.Custompage270378_activity_title,
		R.string.Custompage270380_activity_title,
		R.string.Custompage270381_activity_title,
		R.string.Custompage270382_activity_title,
		R.string.Custompage270383_activity_title,
		R.string.Custompage270384_activity_title,
		R.string.Custompage270387_activity_title,
		R.string.Custompage270393_activity_title,
		R.string.Custompage270395_activity_title,
		R.string.Custompage270399_activity_title,
		R.string.Custompage270401_activity_title,
		R.string.Custompage270402_activity_title,
		R.string.Custompage270403_activity_title,
		R.string.Custompage270404_activity_title,
		R.string.Custompage270405_activity_title,
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The titles are resolved to text here because this ArrayAdapter shows strings, not
		// resource ids.
		String[] titles = new String[TITLES.length];
		for (int i = 0; i < titles.length; i++) {
			titles[i] = getString(TITLES[i]);
		}
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
	}

	@Override
	protected void onListItemClick(ListView list, View view, int position, long id) {
		// The position is the row index, and that is also the index into PAGES.
		startActivity(new Intent(this, PAGES[position]));
	}
}
