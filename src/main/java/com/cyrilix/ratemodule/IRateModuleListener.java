package com.cyrilix.ratemodule;

/**
 * Interface for listener class to listen for actions from RateModule
 * 
 */
public interface IRateModuleListener {
	/**
	 * This interface method will be called when the rate screen is shown
	 */
	public void onRateShow();
	
	/**
	 * This interface method will be called when the rate screen is dismissed
	 */
	public void onRateDismiss();
	
	/**
	 * This interface method will be called when user clicked "Rate it" button
	 */
	public void onRateItClick();
	
	/**
	 * This interface method will be called when user clicked "Skip" button
	 */
	public void onSkipClick();
	
	/**
	 * This interface method will be called when user clicked "Never show again" button
	 */
	public void onNeverShowAgainClick();

}
