/*
 * Shows a web page in a translucent full-screen dialog with a close image. The constructor builds
 * a FrameLayout holding a LinearLayout for the WebView plus the close image, then creates the
 * WebView and starts loading the URL. CurrentWebViewClient keeps every navigation inside the view,
 * shows a spinner when a page starts and, when it finishes, hides the spinner and reveals the
 * close image. The context is cast to Activity, so it must be one.
 */
package com.module.webviewmodule;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyrilix.ratemodule.BitmapBuilder;

public class WebViewDialog extends Dialog {
	private Context context;
	/**
	 * Points at this dialog so the anonymous click listener can dismiss it.
	 */
	private WebViewDialog ittadDialog;
	private ImageView imageView;
	private LinearLayout linearLayout;
	private String url;
	private FrameLayout frameLayout;
	private WebView webView;
	private ProgressDialog mSpinner;

	private static final FrameLayout.LayoutParams FILL = new FrameLayout.LayoutParams(
			LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

	public WebViewDialog(Context context, String url) {
		// The translucent no-title theme lets the dialog cover the screen without a title bar.
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		this.context = context;
		this.ittadDialog = this;
		this.url = url;

		// Shown and dismissed by CurrentWebViewClient as pages start and finish.
		mSpinner = new ProgressDialog(getContext());
		mSpinner.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mSpinner.setMessage("Loading...");

		frameLayout = new FrameLayout(context);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT,
				Gravity.CENTER);
		frameLayout.setLayoutParams(layoutParams);
		linearLayout = new LinearLayout(context);
		LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 17);
		linearLayout.setLayoutParams(layoutParams1);

		imageView = new ImageView(context);
		// The close icon is scaled by the same screen-fit coefficient as the rate background; the
		// asset must exist, since a null bitmap would be passed on to scaleBitmapWithOneCoeff.
		imageView.setImageBitmap(BitmapBuilder.scaleBitmapWithOneCoeff(
				(Activity) context, BitmapBuilder.getBitmapFromAssets(
						(Activity) context, "advt/close.png", new int[] { 43, 43 })));
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.RIGHT | Gravity.TOP;
		imageView.setLayoutParams(lp);
		frameLayout.addView(linearLayout);
		frameLayout.addView(imageView);
		this.setContentView(frameLayout);
		imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				ittadDialog.dismiss();
			}
		});
		int left = imageView.getDrawable().getIntrinsicWidth() / 2;
		// Kept hidden, and so not clickable, until onPageFinished makes it visible.
		imageView.setVisibility(View.INVISIBLE);
		setUpWebView(left);
	}

	private void setUpWebView(int margin) {
		webView = new WebView(context);
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		// The client is set before loadUrl so the first page already drives the spinner callbacks.
		webView.setWebViewClient(new CurrentWebViewClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.loadUrl(url);
		webView.setLayoutParams(FILL);
		linearLayout.addView(webView);
	}

	private class CurrentWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			Log.d("Twitter-WebView", "Webview loading URL: " + url);
			super.onPageStarted(view, url, favicon);
			// Runs on every page start, including followed links.
			mSpinner.show();
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			mSpinner.dismiss();

			// Runs after each finished page, so a later page repeats it with no further change.
			frameLayout.setBackgroundColor(Color.TRANSPARENT);
			webView.setVisibility(View.VISIBLE);
			imageView.setVisibility(View.VISIBLE);
		}

	}

}
