/*
 * Holds the one PlayerEngine of the process and a PlayerGestureHandler bound to it, and publishes
 * itself through getInstance so activities and tests reach both. getInstance returns null until
 * onCreate has run.
 */
package com.cynetec.jamendo;

import android.app.Application;

import com.cynetec.jamendo.media.PlayerEngine;
import com.cynetec.jamendo.media.PlayerGestureHandler;

public class JamendoApplication extends Application {
	private static JamendoApplication instance;

	private final PlayerEngine mPlayerEngine = new PlayerEngine();
	/**
	 * Built from the field above, so gestures act on the same engine and playlist that the
	 * activities open.
	 */
	private final PlayerGestureHandler mPlayerGestureHandler = new PlayerGestureHandler(mPlayerEngine);

	public static JamendoApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public PlayerEngine getPlayerEngineInterface() {
		return mPlayerEngine;
	}

	public PlayerGestureHandler getPlayerGestureHandler() {
		return mPlayerGestureHandler;
	}
}
