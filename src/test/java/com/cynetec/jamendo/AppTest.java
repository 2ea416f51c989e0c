package com.cynetec.jamendo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	final List<ActivityController<?>> started = new ArrayList<>();

	@Before
	public void setUp() throws Exception {
		if (StubServer.catalog == null) {
			StubServer.start();
		}
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
	}

	@After
	public void pauseAll() {
		started.forEach(ActivityController::pause);
	}

	/** Starts the activity of an intent or class; with null, the launcher's; with an Activity, what it asked for last. */
	@SuppressWarnings("unchecked")
	<T extends Activity> T start(Object from) throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = from instanceof Activity ? shadowOf((Activity) from).getNextStartedActivity()
				: from instanceof Class ? new Intent(app, (Class<?>) from)
				: from != null ? (Intent) from : app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		started.add(Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup());
		return (T) started.get(started.size() - 1).get();
	}

	static void waitFor(BooleanSupplier done) throws Exception {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}
}
