package net.robotmedia.billing;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the in-app billing library: no store is reached. Every purchase is reported to the
 * registered observers as not completed, unless a test has called payNextPurchase() first.
 */
public class BillingController {

	public interface IBillingObserver {
		void onPurchaseStateChanged(String pItemId, boolean pPurchased);
	}

	private static final List<IBillingObserver> sObservers = new ArrayList<IBillingObserver>();
	private static boolean sPayNext;

	public static void registerObserver(IBillingObserver pObserver) {
		sObservers.add(pObserver);
	}

	public static void unregisterObserver(IBillingObserver pObserver) {
		sObservers.remove(pObserver);
	}

	/**
	 * For a test's own call only: the next purchase is reported as completed.
	 */
	public static void payNextPurchase() {
		sPayNext = true;
	}

	public static void requestPurchase(Context pContext, String pItemId, boolean pConfirm) {
		boolean purchased = sPayNext;
		sPayNext = false;
		for (IBillingObserver observer : new ArrayList<IBillingObserver>(sObservers)) {
			observer.onPurchaseStateChanged(pItemId, purchased);
		}
	}
}
