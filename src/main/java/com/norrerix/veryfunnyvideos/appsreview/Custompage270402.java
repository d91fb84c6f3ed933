/*
 * Shows one web page screen in a WebView under an ActionBarSherlock action bar. onCreate
 * configures the WebView, then picks the first page: a NAVIGATION_PAGE extra appended to the
 * Custompage270402 asset folder if isAssetPage accepts it, else a saved bundle's history, else the
 * URL in the webview_content string resource. The refresh menu item reloads the page and also
 * serves as the slot for the progress spinner. Create, start, resume, pause, stop, destroy and
 * back press are forwarded to ActivityLifecycleHelper. onPause and onResume also pause or resume
 * the WebView through the reflective invokeWebViewMethod and stop or start cookie syncing.
 */
package com.norrerix.veryfunnyvideos.appsreview;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.URISyntaxException;

public class Custompage270402 extends SherlockActivity {
	/**
	 * Dialog id 0 is the only id onCreateDialog builds itself, through DialogFactory; every other
	 * id goes to the superclass.
	 */
	private static final int DIALOG_DEFAULT = 0;
	/**
	 * Static, so one IconHelper serves every instance of this activity; onCreate asks it for the
	 * "list" icon.
	 */
	private static IconHelper itsIconHelper = new IconHelper();
	/**
	 * Passed to ActionBarHelper.setNavigationMode on every onStart; -1 is its starting value.
	 */
	int itsNavigationMode = -1;
	private int itsSelectedNavigationIndex = -1;
	boolean itsDefaultMode = true;
	/**
	 * Read in onCreateOptionsMenu, so a spinner that is wanted before the menu exists is shown
	 * once refreshItem is found.
	 */
	boolean itsProgressVisible = false;
	boolean itsGeolocationEnabled = false;
	/**
	 * Set in onCreate; onKeyDown and onSaveInstanceState use it without a null check, so they rely
	 * on onCreate having run first.
	 */
	WebView webView;
	/**
	 * Null until onCreateOptionsMenu runs, which is why showProgress and hideProgress check it.
	 */
	private MenuItem refreshItem;
	/**
	 * One switch for four WebView settings in onCreate: zoom controls, zoom support, overview mode
	 * and wide viewport.
	 */
	private boolean zoomEnabled=true;
	private static boolean isAssetPage(String aPage, String aBasePath) {
		try {
			// normalize() folds "." segments and "name/.." pairs first, so the prefix test sees
			// the path the URI really names.
			final URI uri = new URI(aPage).normalize();
			final String path = uri.getPath();
			if (!"file".equals(uri.getScheme()) || path == null || !path.startsWith(aBasePath))
				return false;
			// Any ".." segment that normalize left in place also makes the page fail.
			for (String segment : path.split("/")) {
				if (segment.equals(".."))
					return false;
			}
			return true;
		} catch (URISyntaxException ex) {
			// A page string that is not valid URI syntax, such as one with a raw space, counts as
			// not an asset page.
			return false;
		}
	}
	/**
	 * Calls a public no-argument WebView method by name through reflection, so a name the running
	 * platform lacks is skipped; does nothing while webView is null.
	 */
	private void invokeWebViewMethod(String aName) {
		if (webView != null) {
			try {
				Method methodDef = WebView.class.getMethod(aName);
				// An exception thrown by the called method arrives as InvocationTargetException
				// and is dropped like the other reflective failures, so the caller's lifecycle
				// step goes on.
				methodDef.invoke(webView);
			} catch (NoSuchMethodException ex) {/*
											 * No Such Method: Not an error, just
											 * means the method we want to call
											 * isn't available
											 */
			} catch (IllegalAccessException ex) {
			} catch (InvocationTargetException ex) {
			}
		}
	}
	/**
	 * Puts the indeterminate progress layout in place of the refresh item; a no-op until the menu
	 * has been built.
	 */
	protected final void showProgress() {
		if (refreshItem != null) {
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}
	/**
	 * Gives the refresh item its normal look back by clearing its action view.
	 */
	protected final void hideProgress() {
		if (refreshItem != null) {
			refreshItem.setActionView(null);
		}
	}
	/**
	 * The helper is told first, then the default back handling runs.
	 */
	@Override
	public void onBackPressed() {
		/* Call lifecycle helper */
		ActivityLifecycleHelper.onBackPressed(this);
		super.onBackPressed();
	}
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// The layout must be set before findViewById can return webView1 and contentLayout below.
		setContentView(R.layout.custompage270402);
		/* initialize the action bar */
		final ActionBar actionBar = getSupportActionBar();
		// getSupportActionBar can return null, in which case home and title setup are skipped.
		if (actionBar != null) {
			/* Set display options */
			ActionBarHelper.setupHome(actionBar, true, itsIconHelper.getIcon(this, "list"));
			/* Set Title */
			ActionBarHelper.setTitle(actionBar, R.string.Custompage270402_activity_title);
		}
		// Must run before CookieSyncManager.getInstance() is used in onResume and onPause.
		CookieSyncManager.createInstance(this);
		webView = (WebView) findViewById(R.id.webView1);
		webView.setWebChromeClient(new PageChromeClient270402(this));
		// Geolocation is switched on only when itsGeolocationEnabled is true.
		if (itsGeolocationEnabled)
			webView.getSettings().setGeolocationEnabled(true);
		webView.setWebViewClient(new PageWebClient(this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// Databases go under the app's own data directory, built from its package name.
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		// ECLAIR_MR1 is API 7, so plugins are enabled on API 8 and higher.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
			//Only Builds with Android 2.2 + support this
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		webView.setDownloadListener(new PageDownloadListener(this));
		/* Check Intent */
		String indirectPage = "";
		// The page to open comes from the NAVIGATION_PAGE string extra; a missing extra or intent
		// leaves indirectPage empty.
		final Intent startingIntent = getIntent();
		if (startingIntent != null) {
			final String intentPage = startingIntent.getStringExtra("com.norrerix.veryfunnyvideos.appsreview.NAVIGATION_PAGE");
			if (intentPage != null) {
				indirectPage = intentPage;
			}
		}
		// With no page requested, a bundle saved by onSaveInstanceState restores the WebView's
		// history; a fresh start loads the URL held in the webview_content string resource.
		if (indirectPage == null || indirectPage.equals("")) {
			/* Resume Recent Content */
			if (icicle != null) {
				webView.restoreState(icicle);
			} else {
				/* Load Default Page */
               	webView.loadUrl(getString(R.string.Custompage270402_webview_content));
			}
		} else {
			/* Load Indirect Page */
			final String effectivePage = "file:///android_asset/Custompage270402" + indirectPage;
			if (isAssetPage(effectivePage, "/android_asset/Custompage270402"))
				webView.loadUrl(effectivePage);
			else
				webView.loadUrl(getString(R.string.Custompage270402_webview_content));
		}
		/* Call lifecycle helper */
		ActivityLifecycleHelper.onCreate(this, (LinearLayout) findViewById(R.id.contentLayout), AdSize.NONE);
		/* Session Tracker */
		SessionTracker.start(this);
	}
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
			case DIALOG_DEFAULT:
				dialog = DialogFactory.create(this);
				break;
			default:
				dialog = super.onCreateDialog(id);
				break;
		}
		return dialog;
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		ActionBarHelper.addMenuItems(inflater, menu);
		// Keeps the refresh item for showProgress and hideProgress; if itsProgressVisible is
		// already true, the spinner appears as soon as the menu is built.
		refreshItem = menu.findItem(R.id.refresh);
		if (itsProgressVisible)
			showProgress();
		return super.onCreateOptionsMenu(menu);
	}
	@Override
	protected void onDestroy() {
		/* Call lifecycle helper */
		ActivityLifecycleHelper.onDestroy(this);
		super.onDestroy();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean returnValue = false;
		// Back first steps through the WebView's own history; only when there is nothing to go
		// back to does the key reach the default handling, which can close the activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			returnValue = true;
		} else {
			returnValue = super.onKeyDown(keyCode, event);
		}
		return returnValue;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean success = true;
		// Refresh reloads the current page; any other item is offered to ActionBarHelper, then to
		// the superclass, and false is returned only when both decline.
		switch (item.getItemId()) {
			case R.id.refresh:
				if (webView != null)
					webView.reload();
				break;
			default:
				if (!ActionBarHelper.handleMenuItem(this, item) && !super.onOptionsItemSelected(item)) {
					success = false;
				}
				break;
		}
		return success;
	}
	@Override
	protected void onPause() {
		/* Call lifecycle helper */
		ActivityLifecycleHelper.onPause(this);
		super.onPause();
		// The WebView is paused after super.onPause, then cookie syncing stops; onResume undoes
		// these in reverse order.
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
	}
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// The WebView resumes only after super.onResume, and the helper is told last.
		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		/* Call lifecycle helper */
		ActivityLifecycleHelper.onResume(this);
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Writes the WebView history into the same bundle that onCreate later hands to
		// restoreState.
		webView.saveState(outState);
	}
	@Override
	protected void onStart() {
		// The navigation mode is applied again on every start, after the helper has run.
		super.onStart();
		/* Call lifecycle helper */
		ActivityLifecycleHelper.onStart(this);
		/* initialize the action bar */
		ActionBarHelper.setNavigationMode(getSupportActionBar(), itsNavigationMode);
	}
	@Override
	protected void onStop() {
		super.onStop();
		/* Call lifecycle helper */
		ActivityLifecycleHelper.onStop(this);
	}
}
