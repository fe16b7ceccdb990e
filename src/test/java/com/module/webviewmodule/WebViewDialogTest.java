/*
 * Robolectric test of the web-view dialog: it loads the given address at once and keeps its close
 * button hidden until the page reports finished. It also checks that the close art is scaled
 * without stretching, and that a click then dismisses the dialog.
 */
package com.module.webviewmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewDialogTest {
	@Test
	public void loadsTheUrlAndOffersCloseOnlyOnceThePageHasFinished() {
		String url = "http://games.example/page";
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		WebViewDialog dialog = new WebViewDialog(activity, url);
		dialog.show();
		// content frame > [linear layout > web view, close button]
		ViewGroup frame = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		// The web view is the first child of the layout inside the frame; the close button is the
		// frame's second child.
		WebView webView = (WebView) ((ViewGroup) frame.getChildAt(0)).getChildAt(0);
		View close = frame.getChildAt(1);
		assertEquals(url, shadowOf(webView).getLastLoadedUrl());
		assertEquals(View.INVISIBLE, close.getVisibility());
		// The 43x43 close art keeps its shape, scaled by the smaller of the screen's ratios to 1024x600.
		DisplayMetrics m = activity.getResources().getDisplayMetrics();
		// Example: on 2048x1200 both ratios are 2, so the side is 86; on 1024x768 the ratios are 1
		// and 1.28, so it stays 43.
		int side = (int) (43 * Math.min(m.widthPixels / 1024f, m.heightPixels / 600f));
		Bitmap shown = ((BitmapDrawable) ((ImageView) close).getDrawable()).getBitmap();
		assertEquals(side + "x" + side, shown.getWidth() + "x" + shown.getHeight());

		// Calling the client's onPageFinished directly stands for the load ending.
		shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
		assertEquals(View.VISIBLE, close.getVisibility());
		assertTrue(close.performClick());
		assertFalse(dialog.isShowing());
	}
}
