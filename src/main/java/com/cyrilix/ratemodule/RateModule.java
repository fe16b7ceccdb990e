/*
 * Decides when it is constructed whether to show a rate-this-app prompt. If it does, it shows
 * either a bitmap-drawn panel or a plain dialog with text and three buttons. The constructor loads
 * the stored flags through Settings, draws a random number against the frequency, and shows a
 * dialog only when the flags allow it. Both dialogs pass Skip, Never and Rate choices to the
 * caller's IRateModuleListener. Rate opens the chosen store's app page, falling back to an in-app
 * web dialog. Choosing Never, or choosing Rate while online, saves a flag that stops the prompt
 * for this app version.
 */
package com.cyrilix.ratemodule;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.module.webviewmodule.WebViewDialog;

public class RateModule {
	/**
	 * Set only when the built-in panel is chosen and the flags allow it; otherwise it stays null,
	 * and showRateModuleDialog needs it non-null.
	 */
	private RateModuleDialog rateModuleDialog;
	private CustomRateModuleDialog customRateModuleDialog; 
	private IRateModuleListener listener;
	private String appPackageName;
	/**
	 * Compared case-insensitively with google, amazon and nook when Rate is pressed; any other
	 * value opens no store page.
	 */
	private String currentMarket;
	/**
	 * Construct RateModule object with callbacks 
	 * @see com.cyrilix.ratemodule.IRateModuleListener
	 * @param isRateModuleDialog Set to false if you want to use custom dialog box.
	 * @param appPackageName Example: com.example.samplegame
	 * @param source Select market. Possible values: google / amazon / nook
	 * @param callback Define callbacks that can be triggered during lifecycle of this dialog
	 */
	public RateModule(Activity activity, boolean isRateModuleDialog, int frequency, String customMessage, String appPackageName, String source, IRateModuleListener callback){
		this.appPackageName = appPackageName; // package name
		this.currentMarket = source; // google / amazon / nook
		this.listener = callback;
		// Creating Settings resets the shared static flags to true and then overwrites them with
		// the values stored for this app version, so the checks below read stored state.
		Settings settings = new Settings(activity);
		settings.isShowFirstTime();
		settings.isNeedToShowRateModule();
		// Draws 0..99, so a frequency of 99 or more always passes, and a frequency of 30 passes
		// for the 31 draws from 0 to 30.
		int valueToShowTheDialog = Settings.random.nextInt(100);
		if( valueToShowTheDialog <= frequency ){
			if ( isRateModuleDialog ){
				// On the first passing draw for a version, showFirstTime is still true, so the
				// else branch clears and saves it and nothing is shown. The panel can appear from
				// the next passing construction on, as long as Never or a connected Rate has not
				// cleared the show flag.
				if ( Settings.isNeedToShowRateModule() && Settings.isShowFirstTime() == false ){
					rateModuleDialog = new RateModuleDialog( activity );
					showRateModuleDialog();
				}else{
					Settings.setShowFirstTime(false);
					Settings.saveSettings();
				}
				
			}else{ 
				// Same flag test as the built-in branch; when it fails here, the stored flags are
				// left as they are.
				if ( Settings.isNeedToShowRateModule() && Settings.isShowFirstTime() == false ){
					// A null message makes the dialog use its built-in wording in onCreate.
					if ( customMessage == null ){
						customRateModuleDialog = new CustomRateModuleDialog(activity, null);
						showCustomRateModuleDialog();
					}else{
						customRateModuleDialog = new CustomRateModuleDialog(activity, customMessage);
						showCustomRateModuleDialog();
					}
				}
			}
		}
	}
	
	/**
	 * Plain themed dialog built from standard widgets. Back and outside touches cannot cancel it,
	 * so the user must press one of its three buttons to close it.
	 */
	private class CustomRateModuleDialog extends Dialog{
		private String text;
		private Activity activity;
		public CustomRateModuleDialog(Activity activity, String message) {
			super(activity, android.R.style.Theme_Dialog);
			text = message;
			this.activity = activity;
			setTitle("Rate it!");
	    	setCancelable(false); 
	    	setCanceledOnTouchOutside(false);
		}

	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        DisplayMetrics displaymetrics = new DisplayMetrics();
	        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);    	
	        LinearLayout linearLayoutVertical = new LinearLayout(activity);
	        linearLayoutVertical.setOrientation(LinearLayout.VERTICAL);
	        LinearLayout.LayoutParams linearLayoutVerticalParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT,1);
	        linearLayoutVertical.setLayoutParams(linearLayoutVerticalParams);
	        
	        TextView textView = new TextView(activity);
	        if ( text != null ){
	        	textView.setText(text);
	        }else{
	        	textView.setText( "If you liked this game, please rate it. \nIt helps us to make our applications \nmuch better" );
	        }

	        textView.setGravity(Gravity.CENTER);
	        textView.setPadding(0, 0, 0, 10);
	        LinearLayout linearLayoutHorizontal = new LinearLayout(activity);
	        linearLayoutHorizontal.setGravity(Gravity.CENTER);
	        linearLayoutHorizontal.setOrientation(LinearLayout.HORIZONTAL);
	        LinearLayout.LayoutParams linearLayoutHorizontalParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT,1);
	        linearLayoutHorizontal.setLayoutParams(linearLayoutHorizontalParams);
	        // buttonStyleSmall is passed as the default style attribute, so each of the three
	        // buttons takes the platform's small button look.
	        android.widget.Button skip = new android.widget.Button(activity, null, android.R.attr.buttonStyleSmall);
	        skip.setText("Skip");
	        android.widget.Button never = new android.widget.Button(activity, null, android.R.attr.buttonStyleSmall);
	        never.setText("Never show it again");
	        android.widget.Button rate = new android.widget.Button(activity, null, android.R.attr.buttonStyleSmall);
	        rate.setText("Rate it");        
	        
	        skip. setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Skip only closes the dialog and notifies the listener; the stored flags are
					// unchanged, so the prompt can return on a later run.
					CustomRateModuleDialog.this.dismiss();
					listener.onSkipClick();
					listener.onRateDismiss();
				}
			});
	        never. setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Clearing and saving the show flag makes every later RateModule construction
					// for this app version skip both dialogs.
					Settings.setNeedToShowRateModule(false);
					Settings.saveSettings();
					CustomRateModuleDialog.this.dismiss();
					listener.onNeverShowAgainClick();
					listener.onRateDismiss();
				}
			});
	        rate. setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// onRateDismiss fires before the store is opened, while the dialog itself is
					// dismissed only at the end of this handler.
					listener.onRateDismiss();
					Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
					// Each market is tested in its own if. If startActivity fails, for example
					// because no app handles the market scheme, the store's web page opens in a
					// WebViewDialog instead.
					if ( currentMarket.equalsIgnoreCase("google") ){
						try {
							intent = new Intent( android.content.Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName) );
							getContext().startActivity(intent);
						} catch (Exception e) {
							// no google play
							new WebViewDialog(activity, "https://play.google.com/store/apps/details?id="+appPackageName ).show();
						}
					}
					if ( currentMarket.equalsIgnoreCase("amazon") ){
						try {
							intent = new Intent( android.content.Intent.ACTION_VIEW, Uri.parse("amzn://apps/android/?p=" + appPackageName) );
							getContext().startActivity(intent);
						} catch (Exception e) {
							new WebViewDialog(activity, "http://www.amazon.com/gp/mas/dl/android?p=" + appPackageName ).show();
						}
					}
					if ( currentMarket.equalsIgnoreCase("nook") ){
						// For nook, appPackageName itself is handed to WebViewDialog, in place of
						// the web addresses built for the other markets.
						new WebViewDialog(activity, appPackageName ).show();
					}						
					ConnectivityManager connectivityManager = (ConnectivityManager)  activity.getSystemService(Context.CONNECTIVITY_SERVICE);
					NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
					// The show flag is cleared and onRateItClick fired only when a network is
					// connected. Offline, Rate just closes the dialog, and the prompt can appear
					// again later.
					if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {
						Settings.setNeedToShowRateModule(false);
						Settings.saveSettings();
						listener.onRateItClick();
					}
					CustomRateModuleDialog.this.dismiss();
				}
			});
	        // Layout parameters for the content root: it fills the window with centred gravity.
	        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);	        
	        linearLayoutHorizontal.addView(skip);
	        linearLayoutHorizontal.addView(never);
	        linearLayoutHorizontal.addView(rate);
	        linearLayoutVertical.addView(textView);
	        linearLayoutVertical.addView(linearLayoutHorizontal);
	        setContentView(linearLayoutVertical, layoutParams);
	    }
	    
	    @Override
	    public boolean onTouchEvent(MotionEvent event) {
	    	return super.onTouchEvent(event);
	    }	
	    
	}
	
	/**
	 * Full-screen panel drawn from asset bitmaps by a RateModuleView, which reports button
	 * releases back through onButtonClick.
	 */
	private class RateModuleDialog extends Dialog implements IButtonClickListener{
		private FrameLayout mLayout;
		private Activity mActivity;
	    /**
	     * Ordered background, Rate, Skip, Never. RateModuleView draws them in this order, so the
	     * background lies under the buttons.
	     */
	    private Button[] mbuttons;		
		public RateModuleDialog(Activity activity) {
			super(activity, android.R.style.Theme_Panel );
			mActivity = activity;
	    	setCancelable(false); 
	    	setCanceledOnTouchOutside(false);
	    	// loadCustomResources must run first, because the scaling call reads mbuttons and its
	    	// result replaces the array.
	    	loadCustomResources();	
	    	mbuttons = BitmapBuilder.scaleForCurrentDevice(mActivity, mbuttons);
		}
		
	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        
	    	mLayout = new FrameLayout(mActivity);
	        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams( FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);	        
	        FrameLayout.LayoutParams bgParams = new FrameLayout.LayoutParams( FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
	        
	        // The dialog passes itself as the click listener, so button releases in the view
	        // arrive in onButtonClick.
	        RateModuleView view = new RateModuleView(mActivity, getOwnerActivity(), mbuttons, this);
	        mLayout.addView(view, bgParams);
	        
	        setContentView(mLayout, layoutParams);
	    }
	    
	    @Override
	    public boolean onTouchEvent(MotionEvent event) {
	    	return super.onTouchEvent(event);
	    }
	    
		private void loadCustomResources() {

			// Each position is copied into a new two-element x,y array, so a change to a Button's
			// position array does not reach Consts.
			final int mbgPos[] = { Consts.RATE_BG_POSITION[0] , Consts.RATE_BG_POSITION[1] };
		    final int mSkipPos[] = { Consts.RATE_SKIP_POSITION[0] , Consts.RATE_SKIP_POSITION[1] };
	    	final int mRateItPos[] = { Consts.RATE_RATEIT_POSITION[0] , Consts.RATE_RATEIT_POSITION[1] };
	    	final int mNeverPos[] = { Consts.RATE_NEVER_POSITION[0] , Consts.RATE_NEVER_POSITION[1] };

	    	// Every button gets two pictures: index 0 for idle and 1 for pressed. The background
	    	// loads the same asset twice, so it looks the same when touched.
	    	Bitmap[] mBg = { BitmapBuilder.getBitmapFromAssets( mActivity, Consts.RATE_BG, Consts.RATE_BG_SIZE), BitmapBuilder.getBitmapFromAssets( mActivity, Consts.RATE_BG, Consts.RATE_BG_SIZE) };	    
	    	Bitmap[] mBtnRateIt = { BitmapBuilder.getBitmapFromAssets( mActivity, Consts.RATE_RATEIT[0], Consts.RATE_RATEIT_SIZE), BitmapBuilder.getBitmapFromAssets( mActivity, Consts.RATE_RATEIT[1], Consts.RATE_RATEIT_SIZE) };
	    	Bitmap[] mBtnSkip = { BitmapBuilder.getBitmapFromAssets( mActivity, Consts.RATE_SKIP[0], Consts.RATE_SKIP_SIZE), BitmapBuilder.getBitmapFromAssets( mActivity, Consts.RATE_SKIP[1], Consts.RATE_SKIP_SIZE) };
	    	Bitmap[] mBtnNever = { BitmapBuilder.getBitmapFromAssets( mActivity, Consts.RATE_NEVER[0], Consts.RATE_SKIP_SIZE), BitmapBuilder.getBitmapFromAssets( mActivity, Consts.RATE_NEVER[1], Consts.RATE_SKIP_SIZE) };
	    	
	    	// The BG entry is hit-tested too, but its type matches none of the cases in
	    	// onButtonClick, so touching the background does nothing.
	    	mbuttons = new Button[] { new Button( mbgPos, mBg, ButtonType.BG), 
	    							  new Button( mRateItPos, mBtnRateIt, ButtonType.RATE),
	    							  new Button( mSkipPos, mBtnSkip, ButtonType.SKIP),
	    							  new Button( mNeverPos, mBtnNever, ButtonType.NEVER_SHOW) 
	    	};
		}

		// implements IButtonClickListener
		@Override
		public void onButtonClick(ButtonType buttonType) {
			// Skip reports the dismissal and closes the panel, leaving the stored flags unchanged.
			if ( buttonType.name() == "SKIP" ){
				listener.onRateDismiss();
				RateModuleDialog.this.dismiss();
				listener.onSkipClick();
			}
			// Never clears and saves the show flag before closing, which stops the panel for this
			// app version.
			if ( buttonType.name() == "NEVER_SHOW" ){
				Settings.setNeedToShowRateModule(false);
				Settings.saveSettings();
				listener.onRateDismiss();
				RateModuleDialog.this.dismiss();
				listener.onNeverShowAgainClick();
			}			
			// Same store opening and online check as the custom dialog's Rate button, using
			// mActivity for the web fallback.
			if ( buttonType.name() == "RATE" ){
				listener.onRateDismiss();
				Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
				if ( currentMarket.equalsIgnoreCase("google") ){
					try {
						intent = new Intent( android.content.Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName) );
						getContext().startActivity(intent);
					} catch (Exception e) {
						// no google play
						new WebViewDialog(mActivity, "https://play.google.com/store/apps/details?id="+appPackageName ).show();
					}
				}
				if ( currentMarket.equalsIgnoreCase("amazon") ){
					try {
						intent = new Intent( android.content.Intent.ACTION_VIEW, Uri.parse("amzn://apps/android/?p=" + appPackageName) );
						getContext().startActivity(intent);
					} catch (Exception e) {
						new WebViewDialog(mActivity, "http://www.amazon.com/gp/mas/dl/android?p=" + appPackageName ).show();
					}
				}
				if ( currentMarket.equalsIgnoreCase("nook") ){
					new WebViewDialog(mActivity, appPackageName ).show();
				}				
				ConnectivityManager connectivityManager = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
				if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {
					Settings.setNeedToShowRateModule(false);
					Settings.saveSettings();
					listener.onRateItClick();
				}
				RateModuleDialog.this.dismiss();
			}
		}
	}
	
	/**
	 * Fires onRateShow before showing. rateModuleDialog must already exist, and the constructor
	 * creates it only on the built-in path when the flags allow.
	 */
	public void showRateModuleDialog(){
			listener.onRateShow();
			rateModuleDialog.show();
	}	

	/**
	 * Same as above for the custom dialog, which exists only after the constructor's custom branch
	 * has passed.
	 */
	public void showCustomRateModuleDialog(){
			listener.onRateShow();
			customRateModuleDialog.show();
	}	
}
