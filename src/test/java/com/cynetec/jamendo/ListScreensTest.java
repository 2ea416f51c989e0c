package com.cynetec.jamendo;

import static org.junit.Assert.assertEquals;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Environment;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.cynetec.jamendo.activity.*;
import com.cynetec.jamendo.api.Playlist;

import java.io.File;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ListScreensTest extends AppTest {
	/** Waits for screen to list count items, clicks the one at position and says what the player plays. */
	String listAndPlay(Class<?> type, Intent intent, int count, int position) throws Exception {
		ListActivity screen = start(intent != null ? intent : new Intent(RuntimeEnvironment.getApplication(), type));
		if (type == SearchActivity.class) {
			waitFor(() -> screen.getListAdapter() != null);
			EditText query = (EditText) screen.getListView().getAdapter().getView(0, null, null);
			query.setText("LIGHT");
			query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		}
		waitFor(() -> screen.getListAdapter() != null && screen.getListAdapter().getCount() == count);
		screen.getListView().performItemClick(null, position, 0);
		next(screen);
		Playlist playing = JamendoApplication.getInstance().getPlayerEngineInterface().getPlaylist();
		return playing.getName() + " " + playing.getSelectedTrack().getName();
	}

	@Test
	public void searchListsAlbumsWhoseNameMatches() throws Exception {
		assertEquals("Light Rain Drops", listAndPlay(SearchActivity.class, null, 2, 2));
	}

	@Test
	public void radioListsStations() throws Exception {
		assertEquals("Jazz Radio Jazz live", listAndPlay(RadioActivity.class, null, 1, 0));
	}

	@Test
	public void playlistsListed() throws Exception {
		assertEquals("Road Trip Highway", listAndPlay(BrowsePlaylistActivity.class, null, 1, 0));
	}

	@Test
	public void starredAlbumsOfUser() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), StarredAlbumsActivity.class);
		assertEquals("Light Rain Drops", listAndPlay(null, intent.putExtra("user_name", "bob"), 2, 1));
	}

	@Test
	public void downloadsPlayFromFileClicked() throws Exception {
		File music = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_MUSIC);
		new File(music, "a.mp3").createNewFile();
		new File(music, "b.mp3").createNewFile();
		assertEquals("Downloads b.mp3", listAndPlay(DownloadActivity.class, null, 2, 1));
	}
}
