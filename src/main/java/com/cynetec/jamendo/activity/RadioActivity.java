/*
 * List screen filled with the catalogue's radios, each a Playlist that plays when tapped.
 */
package com.cynetec.jamendo.activity;

import android.content.Context;
import android.content.Intent;

import com.cynetec.jamendo.api.impl.JamendoGet2ApiImpl;

public class RadioActivity extends PlaylistListActivity {
	public static void launch(Context c) {
		c.startActivity(new Intent(c, RadioActivity.class));
	}

	@Override
	protected Object[] load() throws Exception {
		return new JamendoGet2ApiImpl().getRadios();
	}
}
