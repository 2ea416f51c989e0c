/*
 * Base for the list screens: a subclass supplies load, which runs on a new thread, and the result
 * is shown on the UI thread. Albums get an image adapter and anything else gets plain toString
 * rows. A tap hands the item, as a Playlist, to the player.
 */
package com.cynetec.jamendo.activity;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cynetec.jamendo.adapter.ImageAdapter;
import com.cynetec.jamendo.api.Album;
import com.cynetec.jamendo.api.Playlist;

public abstract class PlaylistListActivity extends ListActivity {
	protected abstract Object[] load() throws Exception;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		reload();
	}

	protected void reload() {
		new Thread(() -> {
			try {
				Object[] items = load();
				// A null result, which the API gives on I/O failure, becomes an empty list so that
				// an adapter is always set.
				runOnUiThread(() -> show(items == null ? new Object[0] : items));
			} catch (Exception e) {
				// Failures are only printed, and the list keeps its previous adapter.
				e.printStackTrace();
			}
		}).start();
	}

	private void show(Object[] items) {
		// Tests the runtime array type: only arrays created as Album[] get covers, so a Playlist[]
		// that holds albums would show as text.
		if (items instanceof Album[]) {
			ImageAdapter adapter = new ImageAdapter(this);
			adapter.setList((Album[]) items);
			setListAdapter(adapter);
		} else {
			setListAdapter(new ArrayAdapter<Object>(this, android.R.layout.simple_list_item_1, items));
		}
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// Assumes every item is a Playlist; DownloadActivity overrides this because its items are
		// Tracks.
		PlayerActivity.launch(this, (Playlist) l.getItemAtPosition(position));
	}
}
