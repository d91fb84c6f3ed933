/*
 * Shows one web page in an activity that has an action bar, a refresh menu item and back-key
 * history navigation. onCreate sets up the action bar and configures the WebView: JavaScript,
 * storage, zoom, and the chrome, page and download handlers. It then loads the first page from an
 * intent extra, from saved state, or from a string resource. onCreateOptionsMenu fills
 * refreshItem, which showRefreshProgress and hideRefreshProgress act on, so both do nothing until
 * the menu exists. The lifecycle callbacks forward to ActivityLifecycleHelper and pause or resume
 * the WebView and cookie syncing along with the activity.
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

public class Custompage270381 extends SherlockActivity {

	private MenuItem refreshItem;

    private static IconHelper iconHelper = new IconHelper();

	/**
	 * Passed unchanged to ActionBarHelper.setNavigationMode on every onStart.
	 */
	int actionBarMode = -1;
	private int pendingState = -1;
	boolean interactive = true;
	/**
	 * If this is true when the menu is built, the refresh item shows its progress view at once,
	 * even though showRefreshProgress had no item to act on before then.
	 */
	boolean showProgress = false;
	/**
	 * Read only once, in onCreate, so changing it later does not affect the WebView already set
	 * up.
	 */
	boolean geolocationEnabled = false;
	/**
	 * One flag sets all four zoom and viewport settings in onCreate: zoom controls, zoom support,
	 * overview mode and wide viewport.
	 */
	private boolean zoomEnabled = true;

	WebView webView;

	// Calls a no-argument WebView method by name, ignoring it if unavailable.
	private void invokeWebViewMethod(final String name) {
		// The method is looked up by name at run time, so this also runs on platform levels where
		// WebView lacks it; getMethod finds only public methods, and an exception thrown by the
		// invoked method is also swallowed here.
		if (webView != null) {
			try {
				final Method m = WebView.class.getMethod(name);
				m.invoke(webView);
			} catch (NoSuchMethodException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
		}
	}

    protected final void showRefreshProgress() {
        if (refreshItem != null) {
            // The progress layout replaces the item's normal icon until hideRefreshProgress sets
            // the action view back to null.
            refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
        }
    }

    protected final void hideRefreshProgress() {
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
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.custompage270381);

		final ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			ActionBarHelper.setupHome(actionBar, true, iconHelper.getIcon(this, "list"));
			ActionBarHelper.setTitle(actionBar, R.string.Custompage270381_activity_title);
		}

        // This must run before onResume and onPause call CookieSyncManager.getInstance(), which
        // needs an instance to exist.
        CookieSyncManager.createInstance(this);

		webView = (WebView) findViewById(R.id.webView1);
		webView.setWebChromeClient(new Custompage270381ChromeClient(this));

		if (geolocationEnabled)
			webView.getSettings().setGeolocationEnabled(true);
		
		webView.setWebViewClient(new PageWebClient(this));
		webView.getSettings().setJavaScriptEnabled(true);
		// Enable JavaScript to run window.open()
	    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
	    // Mini like handling of touch.
	    webView.getSettings().setLightTouchEnabled(true);
	    // Enable the HTML5 database storage.
	    webView.getSettings().setDatabaseEnabled(true);
	    // For a package named a.b this gives /data/data/a.b/databases/.
	    webView.getSettings().setDatabasePath("/data/data/"+getPackageName()+"/databases/");
	    // Indicate that the DOM storage API is to be used.
	    webView.getSettings().setDomStorageEnabled(true);
	    
		// Plugins are enabled only on API level 8 and above: ECLAIR_MR1 is level 7 and the
		// comparison is strict.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) 
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);

		webView.getSettings().setBuiltInZoomControls(this.zoomEnabled);
		webView.getSettings().setSupportZoom(this.zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(this.zoomEnabled);
		webView.getSettings().setUseWideViewPort(this.zoomEnabled);
				
	    webView.setDownloadListener(new PageDownloadListener(this));
		
		String navigationPage = "";
		Intent intent = getIntent();
		if (intent != null) {
			navigationPage = intent.getStringExtra("com.norrerix.veryfunnyvideos.appsreview.NAVIGATION_PAGE");
		}

		// The intent extra wins over saved state, so a recreated activity that still has the extra
		// loads that asset page afresh and does not restore its history. A null or empty extra
		// falls through to the Bundle, and a first launch with neither loads the URL held in the
		// string resource.
		if (navigationPage != null && !navigationPage.equals("")) {
			String url = "file:///android_asset/Custompage270381"+navigationPage;
			webView.loadUrl(url);
		} else if (savedInstanceState != null) {
			webView.restoreState(savedInstanceState);
		} else {
			webView.loadUrl(getString(R.string.Custompage270381_webview_content));
		}

		final LinearLayout           contentView  = (LinearLayout) findViewById(R.id.contentLayout);
    	ActivityLifecycleHelper.onCreate(this, contentView, AdSize.NONE);
		
    	SessionTracker.start(this);
	}

	@Override
	protected Dialog onCreateDialog(final int id) {
		final Dialog dialog;

		switch(id) {
			case 0:
				dialog = DialogFactory.create(this);
				break;
			default:
				dialog = super.onCreateDialog(id);
				break;
		}

		return dialog;
	}

	@Override
    public boolean onCreateOptionsMenu(final Menu menu) {
	    final MenuInflater inflater = getSupportMenuInflater();
	    inflater.inflate(R.menu.webview_options_menu, menu);
	    ActionBarHelper.addMenuItems(inflater, menu);

        // This stays null if neither inflation adds an item with this id; the show and hide
        // methods then do nothing.
        refreshItem = menu.findItem(R.id.refresh);

        if (showProgress) {
            showRefreshProgress();
        }

        return super.onCreateOptionsMenu(menu);
    }

	@Override 
	protected void onDestroy() {
        ActivityLifecycleHelper.onDestroy(this);
		super.onDestroy();
	}

	@Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // The back key first steps back through the WebView's own history; only when there is no
        // earlier page does it go to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
        	webView.goBack();
        	return true;
        }

        return super.onKeyDown(keyCode, event);
    }

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
        // This becomes false only for a non-refresh item that neither ActionBarHelper nor the
        // superclass handles.
        boolean result = true;

        switch (item.getItemId()) {
            case R.id.refresh:
                // Refresh counts as handled even when webView is null.
                if (webView != null) {
                    webView.reload();
                }

                break;

            default:
                if (ActionBarHelper.handleMenuItem(this, item)) {
                    // nothing more to do, ActionBarHelper.handleMenuItem called code to handle the item
                } else if (!super.onOptionsItemSelected(item)) {
                    result = false;
                }
        }

		return result;
	}

	@Override
	protected void onPause() {
        ActivityLifecycleHelper.onPause(this);

        // The helper is told before the superclass pauses; the WebView and cookie syncing are
        // paused after it.
        super.onPause();
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
	}

	@Override
	protected void onPrepareDialog(final int id, final Dialog dialog) {
		super.onPrepareDialog(id,dialog);
	}

	@Override
	protected void onResume() {
		super.onResume();
		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
        ActivityLifecycleHelper.onResume(this);
	}

	@Override
	protected void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stores the back/forward list in the Bundle that onCreate passes to restoreState when no
		// navigation extra is set.
		webView.saveState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
        ActivityLifecycleHelper.onStart(this);
		ActionBarHelper.setNavigationMode(getSupportActionBar(), actionBarMode);
	}

	@Override
	protected void onStop() {
		super.onStop();
        ActivityLifecycleHelper.onStop(this);
	}
}
