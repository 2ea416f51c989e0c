/*
 * Lists the files in the app's external music folder as tracks, and plays the whole folder as one
 * playlist starting at the tapped file.
 */
package com.cynetec.jamendo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;

import com.cynetec.jamendo.api.Playlist;
import com.cynetec.jamendo.api.Track;
import com.melmeren.musicplayer.R;

import java.io.File;
import java.util.Arrays;

public class DownloadActivity extends PlaylistListActivity {
	private Track[] mTracks;

	public static void launch(Context c) {
		c.startActivity(new Intent(c, DownloadActivity.class));
	}

	@Override
	protected Object[] load() {
		File[] files = getExternalFilesDir(Environment.DIRECTORY_MUSIC).listFiles();
		// Sorting keeps list positions and track indexes in name order: with a.mp3 and b.mp3,
		// position 1 is b.mp3.
		Arrays.sort(files);
		mTracks = new Track[files.length];
		for (int i = 0; i < files.length; i++) {
			// The stream is the local file path, which PlayerEngine hands to MediaPlayer as its
			// data source.
			mTracks[i] = new Track(files[i].getName(), files[i].getPath());
		}
		return mTracks;
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// mTracks is the array load filled, so the tapped position indexes the same tracks the
		// list shows.
		Playlist playlist = new Playlist(getString(R.string.download), mTracks);
		playlist.select(position);
		PlayerActivity.launch(this, playlist);
	}
}
