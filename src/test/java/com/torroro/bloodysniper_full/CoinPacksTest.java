package com.torroro.bloodysniper_full;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.torroro.bloodysniper_full.scene.GetCoins;

import net.robotmedia.billing.BillingController;

import org.andengine.entity.IEntity;
import org.junit.Test;

/** The shop's coin packs, paid only when the store says so. */
public class CoinPacksTest extends SceneHost {

	@Test
	public void asShippedAPackLeavesTheCoins() {
		GetCoins shop = openShop();
		IEntity firstDigit = shop.getmHaveYou().getChild(0);
		// Without a paid purchase, the tap leaves the starting 2000 coins as they are.
		tapOn(410, 170, res().freeCoinsButtonTextureRegion);
		assertEquals(2000, coins());
		// The same first digit shows that the total was not redrawn.
		assertSame(firstDigit, shop.getmHaveYou().getChild(0));
		assertFalse(activity.getSaveGame().getBuyCoins5000());
	}

	@Test
	public void aPaidPackAddsItsCoinsShowsAndKeepsThem() {
		GetCoins shop = openShop();
		IEntity firstDigit = shop.getmHaveYou().getChild(0);
		// The next purchase is reported to the observer as completed.
		BillingController.payNextPurchase();
		tapOn(410, 170, res().freeCoinsButtonTextureRegion);
		// 7000 is the starting 2000 plus the 5000 pack behind this button.
		assertEquals(7000, coins());
		// The total's digits are drawn anew (the stand-in's digits all look alike).
		assertNotSame(firstDigit, shop.getmHaveYou().getChild(0));
		assertEquals(5, shop.getmHaveYou().getChildCount());

		// The coins and the bought flag come back after a relaunch, so both were saved.
		launch();
		assertEquals(7000, coins());
		assertTrue(activity.getSaveGame().getBuyCoins5000());
	}

	/** Menu, Play, the game's upgrade button, then Get coins. */
	private GetCoins openShop() {
		launch();
		tapOn(590, 135, res().menuPlayOffTextureRegion);
		tapOn(870, 90, res().gameUpgradeTextureRegion);
		tapOn(380, 10, res().upgradeGetCoinsTextureRegion);
		return (GetCoins) scene();
	}
}
