/*
 * Lists the albums starred by the user whose name the launch intent carries.
 */
package com.cynetec.jamendo.activity;

import android.content.Context;
import android.content.Intent;

import com.cynetec.jamendo.api.impl.JamendoGet2ApiImpl;

public class StarredAlbumsActivity extends PlaylistListActivity {
	public static void launch(Context c, String userName) {
		// The name travels as the user_name extra, which load reads back.
		c.startActivity(new Intent(c, StarredAlbumsActivity.class).putExtra("user_name", userName));
	}

	@Override
	protected Object[] load() throws Exception {
		// Without the extra the name is null and Uri.encode returns null, so the request asks for
		// starred_by=null.
		return new JamendoGet2ApiImpl().getUserStarredAlbums(getIntent().getStringExtra("user_name"));
	}
}
