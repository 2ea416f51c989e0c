package com.cynetec.jamendo.media;

import android.gesture.Gesture;
import android.gesture.GestureOverlayView;
import android.gesture.GestureOverlayView.OnGesturePerformedListener;
import android.graphics.RectF;

/** A swipe right plays the next track, a swipe left the previous one, any other gesture pauses or resumes. */
public class PlayerGestureHandler implements OnGesturePerformedListener {
	private final PlayerEngine mPlayerEngine;

	public PlayerGestureHandler(PlayerEngine playerEngine) {
		mPlayerEngine = playerEngine;
	}

	@Override
	public void onGesturePerformed(GestureOverlayView overlay, Gesture gesture) {
		if (mPlayerEngine.getPlaylist() == null) {
			return;
		}
		RectF box = gesture.getBoundingBox();
		float[] points = gesture.getStrokes().get(0).points;
		if (gesture.getStrokesCount() > 1 || box.width() < 2 * box.height()) {
			mPlayerEngine.pauseOrResume();
		} else if (points[points.length - 2] > points[0]) {
			mPlayerEngine.next();
		} else {
			mPlayerEngine.prev();
		}
	}
}
