package com.torroro.bloodysniper_full.classes;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the support mail and the share mail. open() starts the mail app from the activity and
 * throws ActivityNotFoundException when no app takes mail.
 */
public class URL {

	public enum ActionOpen {
		MailAbout,
		MailShare
	}

	private Activity mActivity;
	private String mUrl;
	private int mValue;

	public URL(Activity pActivity, String pUrl) {
		mActivity = pActivity;
		mUrl = pUrl;
	}

	public void setUrl(String pUrl) {
		mUrl = pUrl;
	}

	/**
	 * The number the share mail carries, such as the score of a finished game.
	 */
	public void setValue(int pValue) {
		mValue = pValue;
	}

	public void open(ActionOpen pAction) {
		Intent intent;
		if (pAction == ActionOpen.MailAbout) {
			// The support body is the Dynamics text, then a space, then the URL.
			intent = mail(Dynamics.MAIL_ABOUT, Dynamics.MAIL_SUPPORT_SUBJECT_ABOUT, Dynamics.MAIL_SUPPORT_BODY_ABOUT + " " + mUrl);
		} else {
			// mValue stays 0 until setValue is called.
			intent = mail(Dynamics.MAIL_SHARE, Dynamics.MAIL_SUBJECT_SHARE, Dynamics.MAIL_BODY_SHARE + " " + mValue + " " + mUrl);
		}
		mActivity.startActivity(intent);
	}

	private Intent mail(String pTo, String pSubject, String pBody) {
		// A mailto: address with ACTION_SENDTO is offered only to apps that handle mail.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + pTo));
		intent.putExtra(Intent.EXTRA_SUBJECT, pSubject);
		intent.putExtra(Intent.EXTRA_TEXT, pBody.trim());
		return intent;
	}
}
