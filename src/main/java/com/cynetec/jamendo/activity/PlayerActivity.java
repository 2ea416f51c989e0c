/*
 * Shows the engine's current playlist name and track in a TextView inside a gesture overlay. A
 * gesture goes first to the shared PlayerGestureHandler, which changes playback, and then to a
 * listener that refreshes the text.
 */
package com.cynetec.jamendo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.gesture.GestureOverlayView;
import android.os.Bundle;
import android.widget.TextView;

import com.cynetec.jamendo.JamendoApplication;
import com.cynetec.jamendo.api.Playlist;

public class PlayerActivity extends Activity {
	private TextView mTrack;

	public static void launch(Context c, Playlist playlist) {
		// A null playlist reopens the player on whatever the engine already holds; otherwise the
		// playlist replaces the current one and its selected track starts before the screen opens.
		if (playlist != null) {
			JamendoApplication.getInstance().getPlayerEngineInterface().openPlaylist(playlist);
			JamendoApplication.getInstance().getPlayerEngineInterface().play();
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
		// Added after the handler, so the overlay calls it second and the text shows the track the
		// handler just selected.
		gestures.addOnGesturePerformedListener((overlay, gesture) -> showTrack());
		setContentView(gestures);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes on every return, since other screens can change the track while this one is
		// hidden.
		showTrack();
	}

	private void showTrack() {
		Playlist playlist = JamendoApplication.getInstance().getPlayerEngineInterface().getPlaylist();
		// Reads the engine's state each time and needs a playlist to be open.
		mTrack.setText(playlist.getName() + "\n" + playlist.getSelectedTrack().getName());
	}
}
