/*
 * Static switch for the big ad: any positive interval turns it on, and the default 0 turns it off.
 */
package com.cynetec.jamendo.ad;

public class MyConfig {
	public static int big_ad_interval;

	public static boolean to_show_big_ad() {
		return big_ad_interval > 0;
	}
}
