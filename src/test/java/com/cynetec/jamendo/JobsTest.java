package com.cynetec.jamendo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.os.*;
import android.preference.CheckBoxPreference;
import android.view.*;
import android.view.inputmethod.EditorInfo;
import android.widget.*;

import com.cynetec.jamendo.activity.*;
import com.cynetec.jamendo.api.*;
import com.cynetec.jamendo.media.PlayerEngine;
import com.melmeren.musicplayer.R;

import java.io.File;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.*;

import server.StubServer;

public class JobsTest extends AppTest {
	static Gallery albums(Activity home, int shown) throws Exception {
		waitFor(() -> ((ViewFlipper) home.findViewById(R.id.ViewFlipper)).getDisplayedChild() == shown);
		return home.findViewById(R.id.Gallery);
	}

	static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	static String started(Activity from) {
		Intent next = shadowOf(from).getNextStartedActivity();
		return next == null ? null : next.getComponent().getShortClassName().replace("com.cynetec.jamendo.activity.", "");
	}

	static PlayerEngine engine() {
		return JamendoApplication.getInstance().getPlayerEngineInterface();
	}

	/** A stroke on overlay of ten steps by dx, and from the sixth on also by dy: down, moves, up. */
	static void swipe(View overlay, int dx, int dy) {
		for (int i = 0; i <= 10; i++) {
			overlay.dispatchTouchEvent(MotionEvent.obtain(0, i * 20, i == 0 ? 0 : i == 10 ? 1 : 2, 300 + dx * i, 100 + dy * Math.max(0, i - 5), 0));
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	/** Waits for screen to list count items, clicks the one at position and says what the player plays. */
	String listAndPlay(ListActivity screen, int count, int position) throws Exception {
		waitFor(() -> screen.getListAdapter() != null && screen.getListAdapter().getCount() == count);
		screen.getListView().performItemClick(null, position, 0);
		start(screen);
		return engine().getPlaylist().getName() + " " + engine().getPlaylist().getSelectedTrack().getName();
	}

	@Test
	public void launcherOpensHomeWithPopularAlbumsOfTheWeek() throws Exception {
		HomeActivity home = start(null);
		assertEquals("Downloads", text(home.findViewById(R.id.w_bt4)));
		assertEquals("Light Rain", ((Album) albums(home, 1).getItemAtPosition(1)).getName());
	}

	@Test
	public void errorIsToastedAndRetryLoadsAgain() throws Exception {
		Object albums = StubServer.catalog.remove("album");
		HomeActivity home = start(null);
		albums(home, 2);
		assertEquals("Unknown unit: album", ShadowToast.getTextOfLatestToast());
		StubServer.catalog.put("album", albums);
		((ViewGroup) home.findViewById(R.id.FailureBar)).getChildAt(1).performClick();
		albums(home, 1);
	}

	@Test
	public void albumOpensPlayerWhereGesturesDriveIt() throws Exception {
		HomeActivity home = start(null);
		albums(home, 1).performItemClick(null, 0, 0);
		ViewGroup overlay = (ViewGroup) ((ViewGroup) start(home).findViewById(android.R.id.content)).getChildAt(0);
		swipe(overlay, 30, 0);
		assertEquals("Night Drive\nNeon", text(overlay.getChildAt(0)));
		swipe(overlay, -30, 0);
		assertEquals("Night Drive\nHighway", text(overlay.getChildAt(0)));
		assertTrue(engine().isPlaying());
		swipe(overlay, 20, 40);
		assertFalse(engine().isPlaying());
	}

	@Test
	public void buttonsOpenTheirScreensDownloadsOnlyWhenMounted() throws Exception {
		HomeActivity home = start(null);
		home.findViewById(R.id.w_bt4).performClick();
		assertNull(started(home));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		String screens = "";
		for (int id : new int[] {R.id.w_bt1, R.id.w_bt2, R.id.w_bt3, R.id.w_bt4}) {
			home.findViewById(id).performClick();
			screens += started(home) + " ";
		}
		assertEquals("SearchActivity RadioActivity BrowsePlaylistActivity DownloadActivity ", screens);
	}

	@Test
	public void playerMenuItemOnlyWhileEngineHoldsPlaylist() throws Exception {
		HomeActivity home = start(null);
		RoboMenu menu = new RoboMenu(home);
		home.onCreateOptionsMenu(menu);
		home.onPrepareOptionsMenu(menu);
		assertFalse(menu.findItem(R.id.player_menu_item).isVisible());
		home.onAlbumClicked((Album) albums(home, 1).getItemAtPosition(1));
		home.onPrepareOptionsMenu(menu);
		home.onOptionsItemSelected(menu.findItem(R.id.player_menu_item));
		home.onOptionsItemSelected(menu.findItem(R.id.settings_menu_item));
		assertTrue(menu.findItem(R.id.player_menu_item).isVisible());
		assertEquals("SettingsActivity PlayerActivity", started(home) + " " + started(home));
	}

	@Test
	public void settingsSwitchHomeGesturesOff() throws Exception {
		HomeActivity home = start(null);
		home.onAlbumClicked((Album) albums(home, 1).getItemAtPosition(0));
		swipe(home.findViewById(R.id.gestures), 30, 0);
		SettingsActivity settings = start(SettingsActivity.class);
		((CheckBoxPreference) settings.findPreference("gestures")).setChecked(false);
		swipe(((Activity) start(null)).findViewById(R.id.gestures), 30, 0);
		assertEquals("Neon", engine().getPlaylist().getSelectedTrack().getName());
	}

	@Test
	public void remoteConfigShowsUpdateThenPromotionDialog() throws Exception {
		HomeActivity home = start(null);
		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		Dialog update = ShadowDialog.getLatestDialog();
		assertEquals("New version", text(update.findViewById(R.id.tvTitle)));
		waitFor(() -> ((ImageView) update.findViewById(R.id.imgIcon)).getDrawable() != null);
		update.findViewById(R.id.btnEnter).performClick();
		assertFalse(update.isShowing());
		assertTrue(shadowOf(home).getNextStartedActivity().getDataString().endsWith("update.apk"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		Dialog promotion = ShadowDialog.getLatestDialog();
		assertEquals("Edit your photos.", text(promotion.findViewById(R.id.tvContent)));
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

	@Test
	public void searchListsAlbumsWhoseNameMatches() throws Exception {
		SearchActivity search = start(SearchActivity.class);
		waitFor(() -> search.getListAdapter() != null);
		EditText query = (EditText) search.getListView().getAdapter().getView(0, null, null);
		query.setText("LIGHT");
		query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals("Light Rain Drops", listAndPlay(search, 2, 2));
	}

	@Test
	public void radioListsStations() throws Exception {
		assertEquals("Jazz Radio Jazz live", listAndPlay(start(RadioActivity.class), 1, 0));
	}

	@Test
	public void playlistsListed() throws Exception {
		assertEquals("Road Trip Highway", listAndPlay(start(BrowsePlaylistActivity.class), 1, 0));
	}

	@Test
	public void starredAlbumsOfUser() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), StarredAlbumsActivity.class);
		assertEquals("Light Rain Drops", listAndPlay(start(intent.putExtra("user_name", "bob")), 2, 1));
	}

	@Test
	public void downloadsPlayFromFileClicked() throws Exception {
		File music = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_MUSIC);
		new File(music, "a.mp3").createNewFile();
		new File(music, "b.mp3").createNewFile();
		assertEquals("Downloads b.mp3", listAndPlay(start(DownloadActivity.class), 2, 1));
	}
}
