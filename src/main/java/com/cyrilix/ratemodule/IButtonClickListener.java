package com.cyrilix.ratemodule;

/**
 * Interface for listener class to listen for button clicks
 */
public interface IButtonClickListener {
	/**
	 * This interface method will be called when user clicked on a button
	 * @param buttonType - shows which button was clicked
	 */

	public void onButtonClick(ButtonType buttonType);

}
