/*
 * Plays one playlist at a time through a single MediaPlayer. openPlaylist only stores the
 * playlist, so play must follow it. next and prev move the wrapping selection and play the new
 * track.
 */
package com.cynetec.jamendo.media;

import android.media.MediaPlayer;

import com.cynetec.jamendo.api.Playlist;

import java.io.IOException;

public class PlayerEngine {
	private final MediaPlayer mMediaPlayer = new MediaPlayer();
	private Playlist mPlaylist;

	public void openPlaylist(Playlist playlist) {
		mPlaylist = playlist;
	}

	public Playlist getPlaylist() {
		return mPlaylist;
	}

	public void play() {
		try {
			mMediaPlayer.reset();
			mMediaPlayer.setDataSource(mPlaylist.getSelectedTrack().getStream());
			// prepare is synchronous, so play blocks its caller until the stream is ready; from
			// launch, that caller is the UI thread.
			mMediaPlayer.prepare();
			mMediaPlayer.start();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public boolean isPlaying() {
		return mMediaPlayer.isPlaying();
	}

	public void pauseOrResume() {
		if (isPlaying()) {
			mMediaPlayer.pause();
		} else {
			mMediaPlayer.start();
		}
	}

	public void next() {
		// With 3 tracks at index 2, this selects 0.
		mPlaylist.select(mPlaylist.getSelectedIndex() + 1);
		play();
	}

	public void prev() {
		mPlaylist.select(mPlaylist.getSelectedIndex() - 1);
		play();
	}
}
