// Stand-in for the ad library, not rebuilt: show() only logs.
package com.google.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd implements Ad {
	private AdListener mListener;

	public InterstitialAd(Activity activity, String unitId) {
	}

	public void loadAd(AdRequest request) {
		// Always reports a received ad on the next main-loop turn without any request, whereas the
		// library fetches an ad and may call onFailedToReceiveAd.
		new Handler(Looper.getMainLooper()).post(() -> mListener.onReceiveAd(this));
	}

	public void setAdListener(AdListener listener) {
		mListener = listener;
	}

	public void show() {
		Log.i("InterstitialAd", "shown");
	}
}
