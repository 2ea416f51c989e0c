/*
 * Preference screen built from R.xml.settings. PreferenceActivity stores the values in the app's
 * default shared preferences, where other screens read them, such as the gestures switch that the
 * tests turn off.
 */
package com.cynetec.jamendo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.melmeren.musicplayer.R;

public class SettingsActivity extends PreferenceActivity {
	public static void launch(Context c) {
		c.startActivity(new Intent(c, SettingsActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);
	}
}
