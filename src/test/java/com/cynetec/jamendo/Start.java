package com.cynetec.jamendo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.cynetec.jamendo.activity.HomeActivity;
import com.melmeren.musicplayer.R;

import org.junit.Test;

/** Starts the app as the launcher does, against the stand-in server, and prints what the home screen shows. */
public class Start extends AppTest {
	@Test
	public void home() throws Exception {
		HomeActivity home = start(null);
		waitFor(() -> ((ViewFlipper) home.findViewById(R.id.ViewFlipper)).getDisplayedChild() == 1);
		print(home.getWindow().getDecorView());
	}

	private static void print(View view) {
		if (view instanceof TextView && view.isShown()) {
			System.out.println(((TextView) view).getText());
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			print(((ViewGroup) view).getChildAt(i));
		}
	}
}
