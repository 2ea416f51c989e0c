/*
 * Maps a finished gesture to playback. Several strokes, or a first stroke that is not at least
 * twice as wide as it is tall, toggle pause. A left-to-right stroke plays the next track and any
 * other stroke plays the previous one. Nothing happens while no playlist is open.
 */
package com.cynetec.jamendo.media;

import android.gesture.Gesture;
import android.gesture.GestureOverlayView;
import android.gesture.GestureOverlayView.OnGesturePerformedListener;
import android.gesture.GestureStroke;

public class PlayerGestureHandler implements OnGesturePerformedListener {
	private final PlayerEngine mPlayerEngine;

	public PlayerGestureHandler(PlayerEngine playerEngine) {
		mPlayerEngine = playerEngine;
	}

	@Override
	public void onGesturePerformed(GestureOverlayView overlay, Gesture gesture) {
		GestureStroke stroke = gesture.getStrokes().get(0);
		if (mPlayerEngine.getPlaylist() == null) {
			return;
		} else if (gesture.getStrokesCount() > 1 || stroke.boundingBox.width() < 2 * stroke.boundingBox.height()) {
			mPlayerEngine.pauseOrResume();
		} else if (stroke.points[stroke.points.length - 2] > stroke.points[0]) {
			mPlayerEngine.next();
		} else {
			mPlayerEngine.prev();
		}
	}
}
