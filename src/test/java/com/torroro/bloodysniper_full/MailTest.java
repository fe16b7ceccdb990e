/*
 * Checks three ways the game opens a mail. The About screen's support button starts an
 * ACTION_SENDTO intent to Dynamics.MAIL_ABOUT. The game-over share button mails to
 * Dynamics.MAIL_SHARE with the score as its text. The free-coins mail button pays coins only when
 * the mail can start, and only once. Each test calls launch(), taps scene sprites at screen
 * positions through tapOn, and reads the intent the activity started from Robolectric's shadow.
 */
package com.torroro.bloodysniper_full;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.torroro.bloodysniper_full.classes.Dynamics;
import com.torroro.bloodysniper_full.scene.Died;

import org.andengine.entity.sprite.TiledSprite;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The support mail, the game-over share mail and the free coins for mail. */
public class MailTest extends SceneHost {

	@Test
	public void aboutSupportStartsTheSupportMail() {
		launch();
		tapOn(200, 410, res().menuInfoOffTextureRegion);
		tapOn(360, 448, res().aboutSupportTextureRegion);
		Intent mail = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:" + Dynamics.MAIL_ABOUT, mail.getDataString());
	}

	@Test
	public void gameOverShareMailCarriesTheScore() {
		launch();
		playFirstWave();
		// playFirstWave leaves a score of 30, which the share mail must carry as the text "30".
		assertEquals(30, activity.getAcheivements().getScore());
		// Back to play, where the monsters are left to kill the hero three times.
		tapOn(10, 10, res().generalBackTextureRegion);
		// This waits at most 120 frames of 5000 ms, that is 600 s of engine time, for the monsters
		// to use up all three lives.
		for (int i = 0; i < 120 && !(scene() instanceof Died); i++) {
			frames(5000);
		}
		assertTrue("no game over", scene() instanceof Died);
		tapOn(370, 431, res().gameOverSocialTextureRegion);
		Intent mail = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:" + Dynamics.MAIL_SHARE, mail.getDataString());
		assertEquals("30", mail.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void freeCoinsForMailOnlyWhereMailOpensAndOnce() throws Exception {
		launch();
		tapOn(160, 290, res().menuFreeCoinsOffTextureRegion);
		// With checkActivities(true), Robolectric fails any startActivity that no installed
		// activity resolves, so the mail cannot open here.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		tapOn(600, 210, res().freeCoinsButtonTextureRegion);
		// Because the mail failed, no coins are paid: the balance stays at the starting 2000, the
		// icon keeps tile 4 and the saved flag stays false.
		assertEquals(2000, coins());
		assertEquals("claimed look without a claim", 4, this.<TiledSprite>field(scene(), "iconMail").getCurrentTileIndex());
		assertEquals(false, activity.getSaveGame().getFreeCoinsMail());

		// Once activity checks are off the start succeeds, so the claim pays 41 coins (2000 to
		// 2041) and the icon turns to tile 5.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
		tapOn(600, 210, res().freeCoinsButtonTextureRegion);
		assertEquals(2041, coins());
		assertEquals(Intent.ACTION_SENDTO, shadowOf(activity).getNextStartedActivity().getAction());
		assertEquals(5, this.<TiledSprite>field(scene(), "iconMail").getCurrentTileIndex());
		// A second tap after a successful claim must neither pay again nor start another intent.
		tapOn(600, 210, res().freeCoinsButtonTextureRegion);
		assertEquals(2041, coins());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
