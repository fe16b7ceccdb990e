/*
 * Sample activity: each finger-down on it constructs a new RateModule for the built-in panel,
 * using the default message, the amazon market and no-op callbacks.
 */
package com.cyrilix.ratemodule;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;

public class RateModuleActivity extends Activity {     
	@Override
    public void onCreate(Bundle savedInstanceState) {    	
        super.onCreate(savedInstanceState);          
    }	
    
    @Override
    protected void onStop() {
    	super.onStop();
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	if (event.getAction() == MotionEvent.ACTION_DOWN) {
    		// A frequency of 100 exceeds every draw of 0..99, so only the stored Settings flags
    		// decide whether the panel appears.
    		new RateModule(this, true, 100, null, "com.example.samplegame", "amazon", new IRateModuleListener() {
				
				@Override
				public void onSkipClick() {
				}
				
				@Override
				public void onRateItClick() {
				}
				
				@Override
				public void onNeverShowAgainClick() {
				}
				
				@Override
				public void onRateShow() {
				}
				
				@Override
				public void onRateDismiss() {
				}
			}); 
        }
    	return super.onTouchEvent(event);
    }
}
