/*
 * Shows one web page in a WebView inside an action-bar activity. The page is a bundled asset named
 * by an intent extra, the saved browsing state, or a default URL from string resources. onCreate
 * configures the WebView and attaches its chrome, page and download clients. The later lifecycle
 * callbacks pause and resume the WebView and cookie syncing, and pass each event to
 * ActivityLifecycleHelper. The refresh menu item is kept in a field so showProgress and
 * hideProgress can swap a spinner into it once the options menu exists. The back key walks the
 * WebView history before it leaves the activity.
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

public class Custompage270399 extends SherlockActivity {

    WebView webView;
    /**
     * Passed to ActionBarHelper.setNavigationMode on every onStart; the field starts at -1.
     */
    int actionBarState = -1;
    private int pendingIndex = -1;
    boolean cacheEnabled = true;
    /**
     * Read only when the options menu is built, so a spinner requested before the menu exists
     * appears once it does.
     */
    boolean progressVisible = false;
    /**
     * Null until onCreateOptionsMenu runs, and the progress methods do nothing while it is null.
     */
    private MenuItem refreshItem;
    /**
     * Read once in onCreate, so changing it after the WebView is set up does not alter its
     * settings.
     */
    boolean geolocationEnabled = false;

    private static IconHelper iconProvider = new IconHelper();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custompage270399);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            ActionBarHelper.setupHome(actionBar, true, iconProvider.getIcon(this, "list"));
            ActionBarHelper.setTitle(actionBar, R.string.Custompage270399_activity_title);
        }

        // The sync manager must exist before onResume and onPause call getInstance on it.
        CookieSyncManager.createInstance(this);
        webView = (WebView) findViewById(R.id.webView1);

        webView.setWebChromeClient(new Custompage270399ChromeClient(this));
        
        if (this.geolocationEnabled)
            webView.getSettings().setGeolocationEnabled(true);


        webView.setWebViewClient(new PageWebClient(this));
        webView.getSettings().setJavaScriptEnabled(true);

        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);

        webView.getSettings().setDatabaseEnabled(true);
        // Points WebView database storage at the app's private databases directory, built from the
        // package name.
        webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");

        webView.getSettings().setDomStorageEnabled(true);

        // setPluginState exists from API level 8, so it is called only above ECLAIR_MR1 (API 7).
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        // zoomable is declared further down, but as a field initializer it is already true when
        // onCreate runs, so all four zoom and viewport settings are on.
        webView.getSettings().setBuiltInZoomControls(this.zoomable);
        webView.getSettings().setSupportZoom(this.zoomable);
        webView.getSettings().setLoadWithOverviewMode(this.zoomable);
        webView.getSettings().setUseWideViewPort(this.zoomable);

        webView.setDownloadListener(new PageDownloadListener(this));

        String deeplinkString = "";
        Intent intent = getIntent();
        if (intent != null) {
            deeplinkString = intent.getStringExtra("com.norrerix.veryfunnyvideos.appsreview.NAVIGATION_PAGE");
        }

        // A non-empty extra wins over saved state, so the asset page reloads even after a
        // configuration change. Without the extra, saved history is restored if there is any, and
        // the default URL loads only on a fresh start.
        if (deeplinkString == null || deeplinkString.equals("")) {
            if (savedInstanceState != null) {
                webView.restoreState(savedInstanceState);
            } else {
                webView.loadUrl(getString(R.string.Custompage270399_webview_content));
            }
        } else {
            String url = "file:///android_asset/Custompage270399" + deeplinkString;
            webView.loadUrl(url);
        }

        ActivityLifecycleHelper.onCreate(this, (LinearLayout) findViewById(R.id.contentLayout), AdSize.NONE);
        SessionTracker.start(this);
    }

    protected final void showProgress() {
    	if (this.refreshItem != null) {
    		this.refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
    	}
    }
    
    /**
     * Clearing the action view brings back the refresh item's normal look.
     */
    protected final void hideProgress() {
    	if (this.refreshItem != null) {
    		this.refreshItem.setActionView(null);
    	}
    }
    
    @Override
    public void onBackPressed() {
        // The helper sees the back press before the default handling finishes the activity.
        ActivityLifecycleHelper.onBackPressed(this);
        super.onBackPressed();
    }

    private boolean zoomable = true;

    // Calls a no-argument WebView method by name, ignoring any failure.
    private void invokeWebViewMethod(String methodName) {
        if (this.webView != null) {
            try {
                // getMethod finds only public methods, inherited ones included; where the platform
                // lacks the method, the NoSuchMethodException is swallowed and nothing happens.
                Method method = WebView.class.getMethod(methodName);
                method.invoke(this.webView);
            } catch (NoSuchMethodException nsme) {
                // Method does not exist. Do nothing.
            } catch (IllegalAccessException iae) {
                // Do nothing.
            } catch (InvocationTargetException ite) {
                // Do nothing.
            }
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case 0:
                // Only id 0 is built here; any other id falls to the default handling.
                return DialogFactory.create(this);
        }
        return super.onCreateDialog(id);
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores WebView history in the same Bundle that onCreate restores when no page extra is
        // given.
        webView.saveState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through WebView history and consumes the key; only when there is no
        // history does the default handling run and reach onBackPressed.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        invokeWebViewMethod("onResume");
        // Cookie syncing runs only while the activity is in the foreground; it is stopped again in
        // onPause.
        CookieSyncManager.getInstance().startSync();
        ActivityLifecycleHelper.onResume(this);
    }

    @Override
    protected void onPause() {
        ActivityLifecycleHelper.onPause(this);
        super.onPause();
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
    }

    @Override
    protected void onDestroy() {
        ActivityLifecycleHelper.onDestroy(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Refresh is reported as handled even when there is no WebView to reload.
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.refresh: {
                if (this.webView != null) {
                    webView.reload();
                }
                break;
            }
            default: {
                // Other items go to ActionBarHelper first, and the superclass sees them only if
                // the helper returns false.
                result = ActionBarHelper.handleMenuItem(this, item);
                if (!result) {
            		result = super.onOptionsItemSelected(item);
            	}
                break;
            }
        }
        return result;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = this.getSupportMenuInflater();

        // Inflate options menu
        menuInflater.inflate(R.menu.webview_options_menu, menu);

        // Customize action bar
        ActionBarHelper.addMenuItems(menuInflater, menu);
        
        // If the inflated menus hold no refresh item this stays null, and the progress methods
        // then do nothing.
        this.refreshItem = menu.findItem(R.id.refresh);
        if (this.progressVisible) {
        	this.showProgress();
        }
        
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ActivityLifecycleHelper.onStart(this);
        ActionBarHelper.setNavigationMode(getSupportActionBar(), actionBarState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ActivityLifecycleHelper.onStop(this);
    }
}
