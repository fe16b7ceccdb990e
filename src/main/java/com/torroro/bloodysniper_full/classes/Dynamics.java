/*
 * Holds build flags and fixed contact and sharing strings as static fields. VERSION is built once
 * during class initialization from isFree and isHd, which are declared above it so they are
 * already set; later changes to those non-final flags do not change VERSION.
 */
package com.torroro.bloodysniper_full.classes;

public class Dynamics {
	
	public static boolean isFree = true;
	public static boolean isHd = false;
	/**
	 * With the defaults, isFree true and isHd false, neither suffix is added.
	 */
	public static final String VERSION = (Dynamics.isFree ? "" : " premium")+(Dynamics.isHd ? " hd" : "")+" 1.0.6";
	
	public static final String MAIL_ABOUT = "support@studio.example";
	public static final String MAIL_SUPPORT_SUBJECT_ABOUT = "Bloody Sniper";
	public static final String MAIL_SUPPORT_BODY_ABOUT = "";
	
	public static final String MAIL_SHARE = "";
	public static final String MAIL_SUBJECT_SHARE = "Bloody Sniper";
	public static final String MAIL_BODY_SHARE = "";
	
	public static final String FACEBOOK_SHARE = "http://www.studio.example/r.php?s=fbapps&n=1&p=31";
	public static final String TWITTER_SHARE = "http://www.studio.example/r.php?s=tw&n=1&p=31";
	
	public static final String ANDROID_MARKET_ABOUT = "https://play.google.com/store/apps/developer?id=Example+Studio";
	public static final String FACEBOOK_ABOUT = "http://www.studio.example/r.php?s=fb&n=1&p=31";
	public static final String TWITTER_ABOUT = "http://www.studio.example/r.php?s=tw&n=1&p=31";
	
}
