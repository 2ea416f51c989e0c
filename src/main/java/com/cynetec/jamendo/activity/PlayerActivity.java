package com.cynetec.jamendo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.gesture.GestureOverlayView;
import android.os.Bundle;
import android.widget.TextView;

import com.cynetec.jamendo.JamendoApplication;
import com.cynetec.jamendo.api.Playlist;
import com.cynetec.jamendo.media.PlayerEngine;

public class PlayerActivity extends Activity {
	private TextView mTrack;

	public static void launch(Context c, Playlist playlist) {
		PlayerEngine engine = JamendoApplication.getInstance().getPlayerEngineInterface();
		if (playlist != null) {
			engine.openPlaylist(playlist);
			engine.play();
		}
		c.startActivity(new Intent(c, PlayerActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GestureOverlayView gestures = new GestureOverlayView(this);
		mTrack = new TextView(this);
		gestures.addView(mTrack);
		gestures.addOnGesturePerformedListener(JamendoApplication.getInstance().getPlayerGestureHandler());
		gestures.addOnGesturePerformedListener((overlay, gesture) -> showTrack());
		setContentView(gestures);
	}

	@Override
	protected void onResume() {
		super.onResume();
		showTrack();
	}

	private void showTrack() {
		Playlist playlist = JamendoApplication.getInstance().getPlayerEngineInterface().getPlaylist();
		if (playlist != null) {
			mTrack.setText(playlist.getName() + "\n" + playlist.getSelectedTrack().getName());
		}
	}
}
