/*
 * Album search screen: a single-line field heads the list, and its editor action stores the query
 * and reloads through PlaylistListActivity.
 */
package com.cynetec.jamendo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.cynetec.jamendo.api.impl.JamendoGet2ApiImpl;

public class SearchActivity extends PlaylistListActivity {
	private String mQuery;

	public static void launch(Context c) {
		c.startActivity(new Intent(c, SearchActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EditText query = new EditText(this);
		query.setSingleLine();
		query.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		query.setOnEditorActionListener((view, actionId, event) -> {
			// Written on the UI thread and read by load on the worker thread that reload starts
			// afterwards.
			mQuery = query.getText().toString();
			reload();
			return true;
		});
		// Added during onCreate, before the first background load can post its adapter.
		getListView().addHeaderView(query);
	}

	@Override
	protected Object[] load() throws Exception {
		// Before any query, the first load returns an empty list without sending a request.
		return mQuery == null ? new Object[0] : new JamendoGet2ApiImpl().searchForAlbumsByName(mQuery);
	}
}
