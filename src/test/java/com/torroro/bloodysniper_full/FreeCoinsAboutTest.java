/*
 * Drives the menu's free-coin screen and the about screen by tapping scene coordinates. The first
 * free-coin button adds 62 coins and the second 54, each once. Each opens a web-view dialog, and a
 * relaunch keeps both the coins and the claimed state. Cancel returns to whichever scene opened
 * the screen. The about screen's three buttons each open their page.
 */
package com.torroro.bloodysniper_full;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.module.webviewmodule.WebViewDialog;
import com.torroro.bloodysniper_full.classes.Dynamics;
import com.torroro.bloodysniper_full.scene.FreeCoins;
import com.torroro.bloodysniper_full.scene.GetCoins;
import com.torroro.bloodysniper_full.scene.Info;
import com.torroro.bloodysniper_full.scene.Menu;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Free coins from the menu and the about screen's links. */
public class FreeCoinsAboutTest extends SceneHost {

	@Test
	public void facebookAndTwitterPayOnceOpenTheirPagesAndStayClaimed() throws Exception {
		launch();
		tapOn(160, 290, res().menuFreeCoinsOffTextureRegion);
		assertTrue(scene() instanceof FreeCoins);
		tapOn(220, 210, res().freeCoinsButtonTextureRegion);
		// 2000 starting coins plus 62.
		assertEquals(2062, coins());
		Dialog facebookPage = shownPage("s=fbapps");
		tapOn(220, 210, res().freeCoinsButtonTextureRegion);
		assertEquals(2062, coins());
		// The latest dialog is still the dismissed one, so a second tap opened no page.
		assertSame(facebookPage, ShadowDialog.getLatestDialog());
		tapOn(410, 210, res().freeCoinsButtonTextureRegion);
		assertEquals(2116, coins());
		shownPage("s=tw");
		tapOn(180, 440, res().freeCoinsCancelTextureRegion);
		assertTrue(scene() instanceof Menu);

		// A relaunch rebuilds the activity from saved data, so the coins and claims must survive
		// it.
		launch();
		assertEquals(2116, coins());
		Dialog lastPage = ShadowDialog.getLatestDialog();
		tapOn(160, 290, res().menuFreeCoinsOffTextureRegion);
		tapOn(220, 210, res().freeCoinsButtonTextureRegion);
		tapOn(410, 210, res().freeCoinsButtonTextureRegion);
		assertEquals(2116, coins());
		// No page opens for a claimed button after the relaunch either.
		assertSame(lastPage, ShadowDialog.getLatestDialog());
		tapOn(180, 440, res().freeCoinsCancelTextureRegion);

		// Reached from the shop, Cancel goes back to the shop.
		tapOn(590, 135, res().menuPlayOffTextureRegion);
		tapOn(870, 90, res().gameUpgradeTextureRegion);
		tapOn(380, 10, res().upgradeGetCoinsTextureRegion);
		tapOn(650, 440, res().buyFreeCoinsTextureRegion);
		assertTrue(scene() instanceof FreeCoins);
		tapOn(180, 440, res().freeCoinsCancelTextureRegion);
		assertTrue(scene() instanceof GetCoins);
	}

	@Test
	public void aboutButtonsOpenTheirPages() throws Exception {
		launch();
		tapOn(200, 410, res().menuInfoOffTextureRegion);
		assertTrue(scene() instanceof Info);
		tapOn(430, 365, res().aboutFaceBookTwitterOnTextureRegion.getTextureRegion(0));
		// The dialog's "url" field, read through the field helper, must be exactly the about
		// address.
		assertEquals(Dynamics.FACEBOOK_ABOUT, field(shownPage(""), "url"));
		tapOn(520, 365, res().aboutFaceBookTwitterOnTextureRegion.getTextureRegion(1));
		assertEquals(Dynamics.TWITTER_ABOUT, field(shownPage(""), "url"));
		tapOn(540, 500, res().aboutGooglePlayTextureRegion);
		assertEquals(Dynamics.ANDROID_MARKET_ABOUT, field(shownPage(""), "url"));
	}

	/** The web-view dialog just shown, whose page address holds the given part. */
	private Dialog shownPage(String part) throws Exception {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue("no web-view dialog", dialog instanceof WebViewDialog && dialog.isShowing());
		String url = field(dialog, "url");
		assertTrue(url, url.contains(part));
		// Dismissing here makes the next isShowing check prove that a new dialog appeared.
		dialog.dismiss();
		return dialog;
	}
}
