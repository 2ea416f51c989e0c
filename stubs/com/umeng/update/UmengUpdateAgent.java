// Stand-in for the update library, not rebuilt: does nothing.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {
	/**
	 * Umeng's update checks for a newer version and can prompt the user; this returns without
	 * checking.
	 */
	public static void update(Context context) {
	}

	public static void setUpdateOnlyWifi(boolean onlyWifi) {
	}

	public static void setUpdateCheckConfig(boolean check) {
	}
}
