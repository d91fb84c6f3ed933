/*
 * Presents one web page in an action-bar activity, setting up a WebView at creation and tracking
 * the activity lifecycle. The page comes from a navigation intent extra when present, otherwise
 * from saved state, otherwise from a string resource. onSaveInstanceState saves the WebView
 * history consumed by the saved-state branch of onCreate. Lifecycle callbacks each forward to
 * ActivityLifecycleHelper, while onPause and onResume also pause or resume the WebView and cookie
 * syncing. The loading-indicator methods depend on the refresh item stored by onCreateOptionsMenu
 * and do nothing until then.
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

public class Custompage270384 extends SherlockActivity {
	private static final IconHelper helper = new IconHelper();

	private static final int DIALOG_PROGRESS = 0;

	WebView webView;

	int navigationMode = -1;
	private int pendingRequest = -1;
	boolean cacheEnabled = true;
	boolean showProgress = false;
	boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;
	private MenuItem refreshItem;

	/**
	 * Sets an indeterminate progress layout as the refresh item's view; nothing happens while
	 * refreshItem is null, before the menu is created.
	 */
	protected final void showLoadingIndicator() {
		if (refreshItem != null) {
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}

	/**
	 * A null action view returns the refresh item to its icon; also a no-op before the menu
	 * exists.
	 */
	protected final void hideLoadingIndicator() {
		if (refreshItem != null) {
			refreshItem.setActionView(null);
		}
	}
	
	@Override
	public void onBackPressed() {
        ActivityLifecycleHelper.onBackPressed(this);
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custompage270384);

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			ActionBarHelper.setupHome(actionBar, true, helper.getIcon(this, "list"));
			ActionBarHelper.setTitle(actionBar, R.string.Custompage270384_activity_title);
		}

		// Needed ahead of the getInstance calls in onPause and onResume, which expect an instance
		// to be in place.
		CookieSyncManager.createInstance(this);

		webView = (WebView) findViewById(R.id.webView1);

		webView.setWebChromeClient(new Custompage270384ChromeClient(this));

		// Because geolocationEnabled starts false, geolocation stays at the WebView default unless
		// the field is set before this point.
		if (geolocationEnabled) webView.getSettings().setGeolocationEnabled(true);
		
		webView.setWebViewClient(new PageWebClient(this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");

		webView.getSettings().setDomStorageEnabled(true);

		// Only on API levels above ECLAIR_MR1 (7), which lack setPluginState.
		if  ( Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1 )
		{
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		// Four settings follow zoomEnabled together: zoom controls, zoom support, overview mode
		// and wide viewport; the default true turns all on.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		webView.setDownloadListener(new PageDownloadListener(this));

		String navPage = "";
		Intent intent = getIntent();
		// When the extra is not supplied getStringExtra gives null, so the next condition guards
		// against null as well as empty.
		if (intent != null)
			navPage = intent
					.getStringExtra("com.norrerix.veryfunnyvideos.appsreview.NAVIGATION_PAGE");
		if (navPage != null && !navPage.equals("")) {
			String url = "file:///android_asset/Custompage270384" + navPage;
			webView.loadUrl(url);
		} else if (savedInstanceState != null) {
			webView.restoreState(savedInstanceState);
		} else {
			webView.loadUrl(getString(R.string.Custompage270384_webview_content));
		}

        ActivityLifecycleHelper.onCreate(this, (LinearLayout) findViewById(R.id.contentLayout), AdSize.NONE);
        SessionTracker.start(this);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		// Only id DIALOG_PROGRESS (0) creates a dialog here; all others defer to the superclass.
		switch (id) {
			case DIALOG_PROGRESS:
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
		
		// Saved for the indicator methods; with showProgress already true the spinner appears
		// right away.
		refreshItem = menu.findItem(R.id.refresh);
		if (showProgress) showLoadingIndicator();
		
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	protected void onDestroy() {
        ActivityLifecycleHelper.onDestroy(this);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean value = false;
		// If the WebView has history, Back navigates it back and the key is consumed; otherwise,
		// and for any other key, default handling takes over.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			value = true;
		} else {
			value = super.onKeyDown(keyCode, event);
		}
		return value;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
		switch (item.getItemId()) {
		case R.id.refresh:
			if (webView != null) webView.reload();
            handled = true;
            break;
        default:
        	// ActionBarHelper is consulted first; the superclass handles the item only when the
        	// helper returns false.
        	handled = ActionBarHelper.handleMenuItem(this, item) || super.onOptionsItemSelected(item);
		}
        return handled;
	}

	@Override
	protected void onPause() {
        ActivityLifecycleHelper.onPause(this);
		super.onPause();
		// After super.onPause, the WebView is paused and cookie syncing stopped while the activity
		// is not visible in front.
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
		
		// The inverse of onPause: WebView resume, cookie sync restart, then the helper last.
		invokeWebViewMethod("onResume");		
		CookieSyncManager.getInstance().startSync();

        ActivityLifecycleHelper.onResume(this);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle instanceState) {
		super.onSaveInstanceState(instanceState);
		// Saves the WebView's back/forward history into the bundle that onCreate restores when no
		// navigation extra is present.
		webView.saveState(instanceState);
	}

	@Override
	protected void onStart() {
		super.onStart();
        ActivityLifecycleHelper.onStart(this);
		// Set on every start from navigationMode, defaulting to -1.
		ActionBarHelper.setNavigationMode(getSupportActionBar(), navigationMode);
	}

	@Override
	protected void onStop() {
		super.onStop();
        ActivityLifecycleHelper.onStop(this);
	}

	// Calls a no-argument WebView method by name; failures are ignored.
	private void invokeWebViewMethod(String name) {
		// Only public methods are found by getMethod, so a missing name ends the call silently;
		// exceptions thrown by the WebView method itself come back inside
		// InvocationTargetException and are ignored too.
		if (webView != null) {
			try {
				Method method = WebView.class.getMethod(name);
				method.invoke(this.webView);
			} catch (NoSuchMethodException e) {
				
			} catch (IllegalAccessException e) {
				
			} catch (InvocationTargetException e) {
				
			}
		}
	}
}
