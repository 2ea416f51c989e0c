package com.cynetec.jamendo;

import android.app.Application;

import com.cynetec.jamendo.media.PlayerEngine;
import com.cynetec.jamendo.media.PlayerGestureHandler;

public class JamendoApplication extends Application {
	private static JamendoApplication instance;

	private PlayerEngine mPlayerEngine;
	private PlayerGestureHandler mPlayerGestureHandler;

	public static JamendoApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		mPlayerEngine = new PlayerEngine();
		mPlayerGestureHandler = new PlayerGestureHandler(mPlayerEngine);
	}

	public PlayerEngine getPlayerEngineInterface() {
		return mPlayerEngine;
	}

	public PlayerGestureHandler getPlayerGestureHandler() {
		return mPlayerGestureHandler;
	}
}
