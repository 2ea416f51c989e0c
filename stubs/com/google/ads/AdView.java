// Stand-in for the ad library, not rebuilt.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {
	public AdView(Activity activity, AdSize size, String unitId) {
		super(activity);
	}

	/**
	 * Fetches and shows nothing, unlike the library's loadAd, which requests a banner.
	 */
	public void loadAd(AdRequest request) {
	}
}
