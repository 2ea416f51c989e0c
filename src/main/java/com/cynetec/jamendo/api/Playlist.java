/*
 * Named track array with a selected index that starts at 0; select wraps any index into range.
 */
package com.cynetec.jamendo.api;

public class Playlist {
	private String mName;
	private Track[] mTracks;
	private int mSelected;

	public Playlist(String name, Track[] tracks) {
		mName = name;
		mTracks = tracks;
	}

	public String getName() {
		return mName;
	}

	public Track getSelectedTrack() {
		return mTracks[mSelected];
	}

	public int getSelectedIndex() {
		return mSelected;
	}

	public void select(int index) {
		// With 3 tracks, -1 becomes (-1 % 3 + 3) % 3 = 2 and 3 becomes 0; an empty array makes the
		// modulo throw.
		mSelected = (index % mTracks.length + mTracks.length) % mTracks.length;
	}

	@Override
	public String toString() {
		return mName;
	}
}
