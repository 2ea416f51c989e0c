/*
 * Launches home through AppTest and, once albums show, prints the text of every visible TextView
 * depth first, to inspect the screen without a device.
 */
package com.cynetec.jamendo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void home() throws Exception {
		AppTest app = new AppTest();
		// Called by hand, since JUnit runs no @Before of AppTest here.
		app.setUp();
		print(AppTest.albums(app.start(null), 1).getRootView());
	}

	static void print(View view) {
		// isShown also requires every ancestor to be visible, so hidden flipper pages print
		// nothing.
		if (view instanceof TextView && view.isShown()) {
			System.out.println(((TextView) view).getText());
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			print(((ViewGroup) view).getChildAt(i));
		}
	}
}
