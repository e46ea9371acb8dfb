package com.teldelor.util;

/**
 * Process-wide mutable state shared between screens and services.
 */
public class AppConstants {

	/** Screen width in pixels, set by the main screen. */
	public static int screenWidth;

	/** Screen height in pixels, set by the main screen. */
	public static int screenHeight;

	/** Network state from MainNetworkReceiver: 0 none, 1 Wi-Fi, 2 another connected network. */
	public static int networkType;

	/** Number of the current user's runs, counted by the profile. */
	public static int runCount;

	/** Test switch: forces the save prompt, random heart rates and time without a fix. */
	public static boolean testMode;

	/** The run screen's mode: false normal, true map. */
	public static boolean mapMode;
}
