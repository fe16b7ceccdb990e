/*
 * Robolectric tests of the rate prompt. The module's own activity shows the image prompt from the
 * second tap onward. Image and text prompts are built directly and driven through their skip, rate
 * and never buttons, and each outcome is checked by the sorted listener calls and by whether a
 * later prompt still appears. The rate button starts the store app's address, or shows a web-view
 * dialog when no activity takes it. Going offline and changing the version name show when the
 * choice is kept. Helpers turn art coordinates into screen taps and search the dialog's views.
 */
package com.cyrilix.ratemodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.module.webviewmodule.WebViewDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class RateModuleTest {
	private static final String PKG = "com.example.game";
	private RateModuleActivity activity;
	/**
	 * Filled by the listener below; taken() sorts and clears it, so tests check which callbacks
	 * came but not their order.
	 */
	private final List<String> calls = new ArrayList<>();
	private final IRateModuleListener listener = new IRateModuleListener() {
		public void onRateShow() { calls.add("show"); }
		public void onRateDismiss() { calls.add("dismiss"); }
		public void onRateItClick() { calls.add("rate"); }
		public void onSkipClick() { calls.add("skip"); }
		public void onNeverShowAgainClick() { calls.add("never"); }
	};

	@Before
	public void setUp() {
		// A fresh activity per test, already created, started and resumed by setup().
		activity = Robolectric.buildActivity(RateModuleActivity.class).setup().get();
	}

	@Test
	public void tapsOnTheModuleScreenShowTheImagePromptFromTheSecondRun() {
		tapActivity();
		// One tap on the module's screen leaves no dialog at all.
		assertNull(ShadowDialog.getLatestDialog());
		tapActivity();
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertTrue(prompt.isShowing());
		find(prompt, RateModuleView.class);
	}

	@Test
	public void imagePromptSkipRateAndNever() {
		tapActivity();
		Dialog prompt = prompt(true, null, "amazon");
		press(prompt, Consts.RATE_SKIP_POSITION, Consts.RATE_SKIP_SIZE);
		assertFalse(prompt.isShowing());
		// Skip closes the prompt; sorted, its calls read dismiss, show, skip.
		assertEquals("dismiss show skip", taken());

		prompt = prompt(true, null, "amazon");
		press(prompt, Consts.RATE_RATEIT_POSITION, Consts.RATE_RATEIT_SIZE);
		assertFalse(prompt.isShowing());
		// With the market set to "amazon", rating starts an activity whose data is the store app's
		// address ending in the package name.
		assertEquals("amzn://apps/android/?p=" + PKG, shadowOf(activity).getNextStartedActivity().getDataString());
		assertEquals("dismiss rate show", taken());
		// After rating, this version shows no prompt of either kind.
		assertNoPrompt(true);

		// A new version starts over; Never keeps this one quiet.
		setVersion("2.0");
		tapActivity();
		prompt = prompt(true, null, "amazon");
		press(prompt, Consts.RATE_NEVER_POSITION, Consts.RATE_NEVER_SIZE);
		assertFalse(prompt.isShowing());
		assertEquals("dismiss never show", taken());
		assertNoPrompt(true);
	}

	@Test
	public void rateWithoutStoreAppOpensThePageAndOfflineStoresNothing() {
		// Makes startActivity throw when no activity resolves the intent, so rating cannot open a
		// store app and falls back to the web page.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		goOffline();
		tapActivity();
		press(prompt(true, null, "google"), Consts.RATE_RATEIT_POSITION, Consts.RATE_RATEIT_SIZE);
		Dialog page = ShadowDialog.getLatestDialog();
		assertTrue(page instanceof WebViewDialog && page.isShowing());
		// The page loaded is the store's web page for the package.
		assertEquals("https://play.google.com/store/apps/details?id=" + PKG, shadowOf(find(page, WebView.class)).getLastLoadedUrl());
		// Offline, the rate click adds no rate call; only dismiss and show are reported.
		assertEquals("dismiss show", taken());
		// Offline, 'never' was not stored: the prompt comes again.
		prompt(true, null, "google");
	}

	@Test
	public void textPromptButtons() {
		tapActivity();
		Dialog prompt = prompt(false, null, "amazon");
		// A null message gives this default text, line breaks included.
		assertEquals("If you liked this game, please rate it. \nIt helps us to make our applications \nmuch better", find(prompt, TextView.class).getText().toString());
		button(prompt, "Skip").performClick();
		assertFalse(prompt.isShowing());
		assertEquals("dismiss show skip", taken());

		goOffline();
		prompt = prompt(false, "Rate us", "amazon");
		// A given message replaces the default.
		assertEquals("Rate us", find(prompt, TextView.class).getText().toString());
		button(prompt, "Rate it").performClick();
		assertFalse(prompt.isShowing());
		assertEquals("amzn://apps/android/?p=" + PKG, shadowOf(activity).getNextStartedActivity().getDataString());
		assertEquals("dismiss show", taken());

		// Offline, 'never' was not stored: the prompt comes again.
		prompt = prompt(false, null, "amazon");
		button(prompt, "Never show it again").performClick();
		assertFalse(prompt.isShowing());
		assertEquals("dismiss never show", taken());
		// Online again is not needed here: never, once clicked, keeps both kinds quiet.
		assertNoPrompt(false);
	}

	@Test
	public void buttonBoundsAreInclusive() {
		// The button sits at (10,20) with a 5x4 bitmap, so it covers x from 10 to 15 and y from 20
		// to 24.
		Button b = new Button(new int[] { 10, 20 }, new Bitmap[] { Bitmap.createBitmap(5, 4, Bitmap.Config.ARGB_8888) }, ButtonType.SKIP);
		assertTrue(b.clicked(10, 20) && b.clicked(15, 24));
		// A tenth of a pixel past any edge misses.
		assertFalse(b.clicked(9.9f, 20) || b.clicked(15.1f, 24) || b.clicked(10, 19.9f) || b.clicked(10, 24.1f));
	}

	/** A tap at the middle of the module's own screen (its top holds the action bar). */
	private void tapActivity() {
		DisplayMetrics m = activity.getResources().getDisplayMetrics();
		// Screen pixels, taken from the display metrics rather than the view.
		MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, m.widthPixels / 2f, m.heightPixels / 2f, 0);
		activity.dispatchTouchEvent(down);
		down.recycle();
	}

	/** Builds a RateModule with the test's listener; it must show a prompt. */
	private Dialog prompt(boolean image, String message, String market) {
		// The new module is not kept; its dialog is read back through ShadowDialog.
		new RateModule(activity, image, 100, message, PKG, market, listener);
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertTrue(prompt.isShowing());
		return prompt;
	}

	/** Down and up at the centre of a 1024x600 art button, scaled to the screen as BitmapBuilder does. */
	private void press(Dialog prompt, int[] pos, int[] size) {
		DisplayMetrics m = activity.getResources().getDisplayMetrics();
		// Example: a button at art x 100 and 50 wide, with 1024-wide art on a 2048-pixel screen,
		// is tapped at (100 + 25) * 2048 / 1024 = 250.
		float x = (pos[0] + size[0] / 2f) * m.widthPixels / Consts.RATE_BG_SIZE[0];
		float y = (pos[1] + size[1] / 2f) * m.heightPixels / Consts.RATE_BG_SIZE[1];
		View view = find(prompt, RateModuleView.class);
		// Down then up at the same point, as one tap.
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
			view.dispatchTouchEvent(e);
			e.recycle();
		}
	}

	/** A new RateModule of either kind shows nothing. */
	private void assertNoPrompt(boolean image) {
		Dialog last = ShadowDialog.getLatestDialog();
		new RateModule(activity, image, 100, null, PKG, "amazon", listener);
		// The same latest dialog means nothing new was shown, and no listener calls means nothing
		// was reported.
		assertSame(last, ShadowDialog.getLatestDialog());
		assertEquals("", taken());
	}

	private void setVersion(String versionName) {
		// Changes the version name the package manager reports for this package.
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionName = versionName;
	}

	private void goOffline() {
		// A disconnected Wi-Fi network becomes the active one.
		shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
	}

	/** The listener's calls since the last look, sorted. */
	private String taken() {
		Collections.sort(calls);
		String s = String.join(" ", calls);
		calls.clear();
		return s;
	}

	private static View button(Dialog d, String label) {
		// The first Button with exactly this label; get() throws when none matches.
		return views(d).stream().filter(v -> v instanceof android.widget.Button && label.equals(((TextView) v).getText().toString())).findFirst().get();
	}

	private static <T> T find(Dialog d, Class<T> type) {
		return type.cast(views(d).stream().filter(type::isInstance).findFirst().get());
	}

	/** The dialog's content views, depth first. */
	private static List<View> views(Dialog d) {
		List<View> all = new ArrayList<>();
		collect(d.findViewById(android.R.id.content), all);
		return all;
	}

	private static void collect(View v, List<View> all) {
		all.add(v);
		// Pre-order walk, so a group comes before its children.
		if (v instanceof ViewGroup g) {
			for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), all);
		}
	}
}
