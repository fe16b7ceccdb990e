/*
 * Draws a set of bitmap buttons at fixed positions and turns touches into button clicks. A
 * finger-down marks the touched buttons as pressed. A finger-up clears every press and reports
 * each button under the finger to the listener. Each touch event triggers a redraw, so the pressed
 * and idle pictures swap.
 */
package com.cyrilix.ratemodule;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

public class RateModuleView extends View{
	private Button[] mButtons;
	private Context mContext;
	private Activity mActivity;
	private IButtonClickListener mButtonClickListener;
	
	public RateModuleView( Context context, Activity activity, Button[] buttons, IButtonClickListener buttonClickListener) {
		super(context);
		this.mActivity = activity;
		mContext = context;
		this.mButtons = buttons;
		this.mButtonClickListener = buttonClickListener;
	}
    
    @Override
    protected void onDraw( Canvas canvas ){
    	for ( int i = 0; i < mButtons.length; i++ ){
    		// Uses picture 1 for a pressed button and picture 0 otherwise, drawn at the button's
    		// x,y position with no Paint.
    		canvas.drawBitmap(mButtons[i].getmPictures()[(mButtons[i].ismActivated() ? 1 : 0)], mButtons[i].getmPosition()[0], mButtons[i].getmPosition()[1], null);
    	}
        super.onDraw(canvas);
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // mContext is cast to Activity here, so the view must be built with an Activity context or
        // the cast throws ClassCastException.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);    	
		float t = 0;	        	        
        // Ignores the measure specs and takes the full display size; t is 0, so the width is
        // exactly widthPixels.
        super.setMeasuredDimension(Math.round(displaymetrics.widthPixels-t), (displaymetrics.heightPixels));
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	float touchX, touchY;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
        	touchX = event.getX();
        	touchY = event.getY();
 
        	for( int i = 0; i < mButtons.length; i++ )
        	{
        		if ( mButtons[i].clicked(touchX, touchY) ){
        			mButtons[i].setmActivated(true);
        		}
        	}               
        }
    	if (event.getAction() == MotionEvent.ACTION_UP) {
    		touchX = event.getX();
    		touchY = event.getY();
    		for( int i = 0; i < mButtons.length; i++ )
    		{
    			// On release, a click fires for every button under the finger, even if the press
    			// started elsewhere. Every button is deactivated, wherever the finger was lifted.
    			mButtons[i].setmActivated(false);
    			if ( mButtons[i].clicked(touchX, touchY) ){
    				mButtonClickListener.onButtonClick(mButtons[i].getmButtonType());
    			}
    		}
        }                
    	super.onTouchEvent(event);

    	// Redrawing after every event makes pressed and released states appear at once.
    	invalidate();
        // Returning true keeps this view receiving the rest of the gesture, which the ACTION_UP
        // click needs.
        return true;
    }	
}
