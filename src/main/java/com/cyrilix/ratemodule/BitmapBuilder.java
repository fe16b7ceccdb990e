/*
 * Loads PNG assets into bitmaps and rescales them to the device screen. getBitmapFromAssets opens
 * and decodes one asset, returning null when it can't be read. scaleForCurrentDevice stretches
 * every button picture by the ratio of the screen to the first button's first picture and scales
 * each position to match. scaleBitmapWithOneCoeff scales uniformly against the fixed background
 * size in Consts.
 */
package com.cyrilix.ratemodule;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public class BitmapBuilder {

	public static Bitmap getBitmapFromAssets(Activity activity, String path,
			int[] size) {
		AssetManager assets = activity.getAssets();
		Bitmap bitmap = null;
		InputStream istream = null;
		// Set only when opening the asset throws; decodeStream itself returns null rather than
		// throwing when the data can't be decoded.
		boolean failed = false;
		try {
			istream = assets.open(path);
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.outWidth = size[0];
			options.outHeight = size[1];
			bitmap = BitmapFactory.decodeStream(istream, null, options);
		} catch (IOException ex) {
			failed = true;
		} finally {
			// Closing in finally releases the stream on both the success and failure paths; a
			// failed close is only logged and does not change the result.
			if (istream != null) {
				try {
					istream.close();
				} catch (IOException closeEx) {
					Log.i("BitmapBuilder", "Failed to delete istream");
				}
			}

		}
		if (failed)
			bitmap = null;
		
		return bitmap;
	}

	public static Button[] scaleForCurrentDevice(Activity activity,
			Button[] buttons) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// The ratios come from buttons[0]'s first picture, so the array must be non-empty and that
		// picture should be full design size; a 1280x720 screen over a 1024x600 picture gives
		// xRatio 1.25 and yRatio 1.2.
		float xRatio = (float) metrics.widthPixels
				/ (float) buttons[0].getmPictures()[0].getWidth();
		float yRatio = (float) metrics.heightPixels
				/ (float) buttons[0].getmPictures()[0].getHeight();
		for (int i = 0; i < buttons.length; i++) {
			for (int j = 0; j < buttons[i].getmPictures().length; j++) {
				// Writes into the array returned by getmPictures, so each Button's own pictures
				// are replaced in place and the same array is returned.
				buttons[i].getmPictures()[j] = Bitmap.createScaledBitmap(
						buttons[i].getmPictures()[j], (int) ((float) buttons[i]
								.getmPictures()[j].getWidth() * xRatio),
						(int) ((float) buttons[i].getmPictures()[j].getHeight() * yRatio),
						true);
			}
			// getWidth here is already the scaled width, and the half-width terms cancel, leaving
			// the position times xRatio: x 220 with xRatio 1.25 becomes 275.
			buttons[i].getmPosition()[0] = (int) ((buttons[i]
					.getmPosition()[0] + buttons[i].getmPictures()[0]
					.getWidth() * 0.5F)
					* xRatio - buttons[i].getmPictures()[0].getWidth() * 0.5F
					* xRatio);
			buttons[i].getmPosition()[1] = (int) ((buttons[i]
					.getmPosition()[1] + buttons[i].getmPictures()[0]
					.getHeight() * 0.5F)
					* yRatio - buttons[i].getmPictures()[0].getHeight() * 0.5F
					* yRatio);
		}
		return buttons;
	}

	/**
	 * Scales both sides of the bitmap by one coefficient, the smaller of the screen's ratios to
	 * the background art's size, so the picture keeps its shape and fits the screen.
	 */
	public static Bitmap scaleBitmapWithOneCoeff(Activity activity, Bitmap bitmap) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// A 1280x720 screen gives min(1.25, 1.2) = 1.2, so a 1024x600 bitmap becomes 1228x720.
		float coeff = Math.min((float) metrics.widthPixels / Consts.RATE_BG_SIZE[0],
				(float) metrics.heightPixels / Consts.RATE_BG_SIZE[1]);
		return Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * coeff),
				(int) (bitmap.getHeight() * coeff), true);
	}
}
