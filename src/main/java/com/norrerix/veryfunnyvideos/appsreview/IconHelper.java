/*
 * Finds a drawable's resource id by name in the app's own package, giving 0 if none exists.
 */
package com.norrerix.veryfunnyvideos.appsreview;

import android.content.Context;

public class IconHelper {

	public int getIcon(Context context, String name) {
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}
}
