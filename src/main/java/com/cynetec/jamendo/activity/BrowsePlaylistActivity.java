/*
 * List screen filled with the catalogue's playlists; tapping one opens it in the player through
 * PlaylistListActivity.
 */
package com.cynetec.jamendo.activity;

import android.content.Context;
import android.content.Intent;

import com.cynetec.jamendo.api.impl.JamendoGet2ApiImpl;

public class BrowsePlaylistActivity extends PlaylistListActivity {
	public enum Mode {
		Normal
	}

	public static void launch(Context c, Mode mode) {
		c.startActivity(new Intent(c, BrowsePlaylistActivity.class));
	}

	@Override
	protected Object[] load() throws Exception {
		return new JamendoGet2ApiImpl().getPlaylists();
	}
}
