package com.norrerix.veryfunnyvideos.appsreview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;

import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class PageTest {
	/**
	 * Keeps the same order as MainActivity's list, which MainActivityTest compares row by row
	 * against this array.
	 */
	static final Class<?>[] PAGES = {
		Custompage270377.class, Custompage270378.class, Custompage270380.class, Custompage270381.class,
		Custompage270382.class, Custompage270383.class, Custompage270384.class, Custompage270387.class,
		Custompage270393.class, Custompage270395.class, Custompage270399.class, Custompage270401.class,
		Custompage270402.class, Custompage270403.class, Custompage270404.class, Custompage270405.class,
	};

	/**
	 * Holds one page from each of the four chrome-client groups (showRefreshProgress,
	 * showLoadingIndicator, progressVisible, itsProgressVisible), so shared behaviour is checked
	 * once per group.
	 */
	private static final Class<?>[] VARIANTS = {
		Custompage270377.class, Custompage270382.class, Custompage270393.class, Custompage270402.class,
	};

	/**
	 * Extra key that carries the path to open; the tests expect a value such as "/videos.html" to
	 * load from the page's own asset folder.
	 */
	private static final String NAVIGATION_PAGE = "com.norrerix.veryfunnyvideos.appsreview.NAVIGATION_PAGE";

	/**
	 * Looks up a string by its resource name; an unknown name gives id 0, and getString then
	 * throws Resources.NotFoundException.
	 */
	static String string(String name) {
		Application app = RuntimeEnvironment.getApplication();
		return app.getString(app.getResources().getIdentifier(name, "string", app.getPackageName()));
	}

	private static String asset(Class<?> page, String file) {
		return "file:///android_asset/" + page.getSimpleName() + file;
	}

	/**
	 * A null path adds no extra at all, unlike "", which sends an empty one; setup() runs create,
	 * start and resume and makes the activity visible.
	 */
	private static ActivityController<? extends SherlockActivity> build(Class<?> page, String navigationPage) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), page);
		if (navigationPage != null) {
			intent.putExtra(NAVIGATION_PAGE, navigationPage);
		}
		return Robolectric.buildActivity(page.asSubclass(SherlockActivity.class), intent).setup();
	}

	private static SherlockActivity start(Class<?> page) {
		return build(page, null).get();
	}

	private static WebView webView(Activity page) {
		return (WebView) page.findViewById(R.id.webView1);
	}

	private static ShadowWebView shadowWebView(Activity page) {
		return shadowOf(webView(page));
	}

	/**
	 * Sends both halves of a key press, as a real back key does, so the page sees the press
	 * whichever event it acts on.
	 */
	private static void pressBack(Activity page) {
		page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void everyPageShowsItsTitleAndLoadsItsDefaultPage() throws Exception {
		// Putting the titles in a set shows that no two pages share one, because the final size
		// must equal PAGES.length.
		Set<CharSequence> titles = new HashSet<CharSequence>();
		for (Class<?> type : PAGES) {
			SherlockActivity page = start(type);
			ActionBar bar = page.getSupportActionBar();
			assertEquals(string(type.getSimpleName() + "_activity_title"), bar.getTitle());
			titles.add(bar.getTitle());
			assertTrue(type.getSimpleName(), (bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
			assertEquals(asset(type, "/index.html"), shadowWebView(page).getLastLoadedUrl());
			// Opening the asset proves index.html is packaged; a missing file throws IOException
			// and fails the test.
			InputStream file = page.getAssets().open(type.getSimpleName() + "/index.html");
			file.close();
		}
		assertEquals(PAGES.length, titles.size());
	}

	@Test
	public void deepLinkLoadsTheAssetFileAndEmptyLoadsTheDefault() {
		for (Class<?> type : VARIANTS) {
			assertEquals(asset(type, "/videos.html"), shadowWebView(build(type, "/videos.html").get()).getLastLoadedUrl());
			// An empty path is expected to fall back to index.html.
			assertEquals(asset(type, "/index.html"), shadowWebView(build(type, "").get()).getLastLoadedUrl());
		}
		for (Class<?> type : new Class<?>[] {Custompage270402.class, Custompage270403.class, Custompage270404.class, Custompage270405.class}) {
			// This path tries to climb into another page's folder, and these four pages are
			// expected to refuse it and load their own index instead.
			String escape = "/../Custompage270377/index.html";
			assertEquals(asset(type, "/index.html"), shadowWebView(build(type, escape).get()).getLastLoadedUrl());
		}
	}

	@Test
	public void recreatedPageRestoresItsWebView() {
		for (Class<?> type : VARIANTS) {
			ActivityController<? extends SherlockActivity> controller = build(type, null);
			// The pushed entry becomes the last loaded URL; recreate saves state and builds a new
			// activity, which must load that same URL again.
			shadowWebView(controller.get()).pushEntryToHistory(asset(type, "/videos.html"));
			controller.recreate();
			assertEquals(asset(type, "/videos.html"), shadowWebView(controller.get()).getLastLoadedUrl());
		}
	}

	@Test
	public void refreshReloadsAndAnUnknownItemIsNotTaken() {
		for (Class<?> type : VARIANTS) {
			SherlockActivity page = start(type);
			assertTrue(shadowOf(page).clickMenuItem(R.id.refresh));
			assertEquals(1, shadowWebView(page).getReloadInvocations());
			// 12345 is an arbitrary id that is expected to go unhandled, so clickMenuItem returns
			// false and no activity starts.
			assertFalse(type.getSimpleName(), shadowOf(page).clickMenuItem(12345));
			assertNull(shadowOf(page).getNextStartedActivity());
		}
	}

	@Test
	public void homeAndPagesOpenThePageList() {
		for (Class<?> type : VARIANTS) {
			for (int item : new int[] {android.R.id.home, R.id.pages}) {
				// A fresh page for each item keeps each click's intent apart from the one before
				// it.
				SherlockActivity page = start(type);
				assertTrue(shadowOf(page).clickMenuItem(item));
				Intent list = shadowOf(page).getNextStartedActivity();
				assertEquals(MainActivity.class.getName(), list.getComponent().getClassName());
				assertTrue((list.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
			}
		}
	}

	@Test
	public void refreshItemShowsTheSpinnerWhileThePageLoads() {
		for (Class<?> type : VARIANTS) {
			SherlockActivity page = start(type);
			WebView webView = webView(page);
			// Progress reaches 10 before the menu exists, so the new menu must pick up the loading
			// state the page holds. Then 100 clears the spinner and 99 brings it back, matching
			// the progress < 100 rule.
			shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 10);
			RoboMenu menu = new RoboMenu(page);
			page.onCreateOptionsMenu(menu);
			assertTrue(type.getSimpleName(), menu.findItem(R.id.refresh).getActionView() instanceof ProgressBar);
			shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
			assertNull(menu.findItem(R.id.refresh).getActionView());
			shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 99);
			assertTrue(menu.findItem(R.id.refresh).getActionView() instanceof ProgressBar);
		}
	}

	@Test
	public void loadingDialogShowsFromPageStartToFinish() {
		SherlockActivity page = start(Custompage270377.class);
		WebView webView = webView(page);
		WebViewClient client = shadowOf(webView).getWebViewClient();
		ShadowActivity shadow = shadowOf(page);
		client.onPageStarted(webView, asset(Custompage270377.class, "/index.html"), null);
		// Id 0 is the id PageWebClient shows and removes, so after removal the activity holds no
		// dialog under that id.
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertTrue(dialog.isIndeterminate());
		assertEquals(dialog, shadow.getDialogById(0));
		client.onPageFinished(webView, asset(Custompage270377.class, "/index.html"));
		assertNull(shadow.getDialogById(0));
	}

	@Test
	public void backGoesBackInHistoryOrClosesThePage() {
		for (Class<?> type : VARIANTS) {
			SherlockActivity page = start(type);
			// With two entries, the first back steps the WebView back once; the second finds no
			// earlier entry and finishes the page.
			shadowWebView(page).pushEntryToHistory(asset(type, "/index.html"));
			shadowWebView(page).pushEntryToHistory(asset(type, "/videos.html"));
			pressBack(page);
			assertEquals(1, shadowWebView(page).getGoBackInvocations());
			assertFalse(type.getSimpleName(), page.isFinishing());
			pressBack(page);
			assertTrue(type.getSimpleName(), page.isFinishing());
		}
	}

	@Test
	public void otherSchemesAndDownloadsGoToTheSystem() {
		SherlockActivity page = start(Custompage270377.class);
		WebView webView = webView(page);
		WebViewClient client = shadowOf(webView).getWebViewClient();
		// http, https and file URLs stay in the WebView, so the call returns false and no intent
		// starts.
		for (String url : new String[] {"http://example.com/", "https://example.com/", asset(Custompage270377.class, "/videos.html")}) {
			assertFalse(url, client.shouldOverrideUrlLoading(webView, url));
			assertNull(shadowOf(page).getNextStartedActivity());
		}
		// Other schemes become VIEW intents that carry the URL unchanged.
		for (String url : new String[] {"mailto:fun@example.com", "tel:555"}) {
			assertTrue(client.shouldOverrideUrlLoading(webView, url));
			Intent view = shadowOf(page).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertEquals(url, view.getDataString());
		}
		shadowOf(webView).getDownloadListener().onDownloadStart("http://example.com/clip.mp4", "", "", "video/mp4", 1);
		assertEquals("http://example.com/clip.mp4", shadowOf(page).getNextStartedActivity().getDataString());
		// From here on, Robolectric throws ActivityNotFoundException for intents that nothing
		// resolves, so the last two calls pass only if the clients catch it.
		shadowOf(page.getApplication()).checkActivities(true);
		assertTrue(client.shouldOverrideUrlLoading(webView, "market://details?id=none"));
		shadowOf(webView).getDownloadListener().onDownloadStart("blob:file:///clip", "", "", "video/mp4", 1);
	}
}
