package com.cynetec.jamendo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.gesture.GestureOverlayView;
import android.os.*;
import android.preference.CheckBoxPreference;
import android.view.*;
import android.widget.*;

import com.cynetec.jamendo.activity.*;
import com.cynetec.jamendo.api.Album;
import com.cynetec.jamendo.media.PlayerEngine;
import com.melmeren.musicplayer.R;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.*;

import server.StubServer;

public class HomeActivityTest extends AppTest {
	private final PlayerEngine engine = JamendoApplication.getInstance().getPlayerEngineInterface();

	static Gallery albums(Activity home, int shown) throws Exception {
		waitFor(() -> ((ViewFlipper) home.findViewById(R.id.ViewFlipper)).getDisplayedChild() == shown);
		return home.findViewById(R.id.Gallery);
	}

	static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	static View shown(Activity player) {
		return ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** A stroke on overlay from x = from to x = to, straight down when they are equal. */
	static void swipe(View overlay, float from, float to) {
		float down = from == to ? 300 : 0;
		for (int i = 0; i <= 10; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			overlay.dispatchTouchEvent(MotionEvent.obtain(0, i * 20, action, from + (to - from) * i / 10, 100 + down * i / 10, 0));
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	@Test
	public void launcherOpensHomeWithPopularAlbumsOfTheWeek() throws Exception {
		HomeActivity home = start(null);
		assertEquals("Downloads", text(home.findViewById(R.id.w_bt4)));
		assertEquals(1, ((ViewGroup) home.findViewById(R.id.adviewscanner)).getChildCount());
		Gallery gallery = albums(home, 1);
		assertEquals(3, gallery.getCount());
		assertEquals("Light Rain", ((Album) gallery.getItemAtPosition(1)).getName());
	}

	@Test
	public void errorIsToastedAndRetryLoadsAgain() throws Exception {
		Object albums = StubServer.catalog.remove("album");
		HomeActivity home = start(null);
		albums(home, 2);
		assertEquals("Unknown unit: album", ShadowToast.getTextOfLatestToast());
		StubServer.catalog.put("album", albums);
		((ViewGroup) home.findViewById(R.id.FailureBar)).getChildAt(1).performClick();
		assertEquals(3, albums(home, 1).getCount());
	}

	@Test
	public void albumOpensPlayerWhereGesturesDriveIt() throws Exception {
		HomeActivity home = start(null);
		albums(home, 1).performItemClick(null, 0, 0);
		View overlay = shown(next(home));
		assertTrue(engine.isPlaying());
		swipe(overlay, 10, 300);
		assertEquals("Night Drive\nNeon", text(((ViewGroup) overlay).getChildAt(0)));
		swipe(overlay, 300, 10);
		assertEquals("Night Drive\nHighway", text(((ViewGroup) overlay).getChildAt(0)));
		swipe(overlay, 10, 10);
		assertFalse(engine.isPlaying());
	}

	@Test
	public void buttonsOpenTheirScreensDownloadsOnlyWhenMounted() throws Exception {
		HomeActivity home = start(null);
		home.findViewById(R.id.w_bt4).performClick();
		assertNull(shadowOf(home).getNextStartedActivity());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		int[] buttons = {R.id.w_bt1, R.id.w_bt2, R.id.w_bt3, R.id.w_bt4};
		Class<?>[] screens = {SearchActivity.class, RadioActivity.class, BrowsePlaylistActivity.class, DownloadActivity.class};
		for (int i = 0; i < buttons.length; i++) {
			home.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void playerMenuItemOnlyWhileEngineHoldsPlaylist() throws Exception {
		HomeActivity home = start(null);
		RoboMenu menu = new RoboMenu(home);
		home.onCreateOptionsMenu(menu);
		home.onPrepareOptionsMenu(menu);
		assertFalse(menu.findItem(R.id.player_menu_item).isVisible());
		home.onAlbumClicked((Album) albums(home, 1).getItemAtPosition(1));
		shadowOf(home).getNextStartedActivity();
		home.onPrepareOptionsMenu(menu);
		home.onOptionsItemSelected(menu.findItem(R.id.player_menu_item));
		assertEquals("Light Rain\nDrops", text(((ViewGroup) shown(next(home))).getChildAt(0)));
		home.onOptionsItemSelected(menu.findItem(R.id.settings_menu_item));
		assertEquals(SettingsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void settingsSwitchHomeGesturesOff() throws Exception {
		HomeActivity home = start(null);
		home.onAlbumClicked((Album) albums(home, 1).getItemAtPosition(0));
		swipe(home.findViewById(R.id.gestures), 10, 300);
		assertEquals("Neon", engine.getPlaylist().getSelectedTrack().getName());
		SettingsActivity settings = start(new Intent(home, SettingsActivity.class));
		((CheckBoxPreference) settings.findPreference("gestures")).setChecked(false);
		home = start(null);
		swipe(home.findViewById(R.id.gestures), 10, 300);
		assertEquals("Neon", engine.getPlaylist().getSelectedTrack().getName());
	}

	@Test
	public void remoteConfigShowsUpdateThenPromotionDialog() throws Exception {
		JSONObject ping = StubServer.catalog.getJSONObject("ping").getJSONObject("com.melmeren.musicplayer");
		HomeActivity home = start(null);
		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		Dialog update = ShadowDialog.getLatestDialog();
		assertEquals("New version", text(update.findViewById(R.id.tvTitle)));
		waitFor(() -> ((ImageView) update.findViewById(R.id.imgIcon)).getDrawable() != null);
		update.findViewById(R.id.btnEnter).performClick();
		assertFalse(update.isShowing());
		assertEquals(ping.getString("update_url"), shadowOf(home).getNextStartedActivity().getDataString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		Dialog promotion = ShadowDialog.getLatestDialog();
		assertEquals("Edit your photos in seconds.", text(promotion.findViewById(R.id.tvContent)));
		promotion.findViewById(R.id.btnCancel).performClick();
		assertFalse(promotion.isShowing());
	}

	@Test
	public void interstitialAdShownAtInterval() throws Exception {
		start(null);
		waitFor(() -> !ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
	}

	@Test
	public void inControlShowsNothing() throws Exception {
		JSONObject ping = StubServer.catalog.getJSONObject("ping").getJSONObject("com.melmeren.musicplayer");
		ping.put("in_control", 1);
		start(null);
		Thread.sleep(3000);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowDialog.getLatestDialog());
		ping.put("in_control", 0);
	}
}
