/*
 * Robolectric tests that drive the screens end to end against StubServer, which is started once
 * per JVM and reached through the http proxy properties it sets. start builds and resumes
 * activities and keeps their controllers for pauseAll. waitFor lets worker threads run while it
 * drains the main looper. swipe feeds touch strokes to gesture overlays, and playing reads the
 * shared engine. Tests that change StubServer.catalog put it back, because the catalog is static
 * and outlives each test.
 */
package com.cynetec.jamendo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.*;
import android.preference.CheckBoxPreference;
import android.view.*;
import android.view.inputmethod.EditorInfo;
import android.widget.*;

import com.cynetec.jamendo.activity.*;
import com.cynetec.jamendo.api.*;
import com.melmeren.musicplayer.R;

import java.io.File;
import java.time.Duration;
import java.util.*;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.*;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	final List<ActivityController<?>> activities = new ArrayList<>();
	final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		// The catalog is static and set by start, so only the first test of the run starts a
		// server.
		if (StubServer.catalog == null) {
			StubServer.start();
		}
		// Every media source reports 60 s long and ready at once, so prepare succeeds for any URL
		// or file, even the empty files of the download test.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
	}

	@After
	public void pauseAll() {
		activities.forEach(ActivityController::pause);
	}

	/** Starts an intent, a class, an activity's last request, or (null) the launcher's. */
	<T extends Activity> T start(Object from) throws Exception {
		// An activity yields the intent it last started, taken off its shadow's queue; a class
		// gives an explicit intent, and null gives the launcher intent.
		Intent intent = from instanceof Activity ? shadowOf((Activity) from).getNextStartedActivity()
				: from instanceof Class ? new Intent(app, (Class<?>) from)
				: from != null ? (Intent) from : app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// setup takes the activity through create, start and resume, so onCreate's background
		// loads have begun when start returns.
		activities.add(Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup());
		return (T) activities.get(activities.size() - 1).get();
	}

	static void waitFor(BooleanSupplier done) throws Exception {
		// At most 200 rounds of 50 ms, about 10 s. Each sleep lets worker threads progress, and
		// each idle runs what they posted with runOnUiThread or post.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	static Gallery albums(Activity home, int shown) throws Exception {
		// The flipper child shows the load state: the tests wait for 1 once albums are shown and
		// for 2 after the album list fails.
		waitFor(() -> ((ViewFlipper) home.findViewById(R.id.ViewFlipper)).getDisplayedChild() == shown);
		return home.findViewById(R.id.Gallery);
	}

	static String started(Activity from) {
		Intent next = shadowOf(from).getNextStartedActivity();
		// substring(29) drops com.cynetec.jamendo.activity., which is 29 characters, leaving the
		// simple name plus a space for joining; when nothing was started it gives an empty string.
		return next == null ? "" : next.getComponent().getClassName().substring(29) + " ";
	}

	static String playing() {
		Playlist playlist = JamendoApplication.getInstance().getPlayerEngineInterface().getPlaylist();
		return playlist.getName() + " " + playlist.getSelectedTrack().getName();
	}

	static void swipe(View overlay, int dx, int dy) {
		for (int i = 0; i <= 10; i++) {
			// Eleven events 20 ms apart, starting at (300, 100). x moves dx every step and y moves
			// only after step 5, so swipe(o, 20, 40) spans 200 by 200 and swipe(o, 30, 0) spans
			// 300 by 0.
			overlay.dispatchTouchEvent(MotionEvent.obtain(0, i * 20, i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, 300 + dx * i, 100 + dy * Math.max(0, i - 5), 0));
		}
		// Advances the main looper 2 s, so work the overlay posted with a delay after ACTION_UP
		// runs before the test checks.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	String listAndPlay(ListActivity screen, int count, int position) throws Exception {
		// count is taken from the screen's own adapter, which has no list headers, while
		// performItemClick positions count them; this is why the search screen clicks position 2
		// for its second album.
		waitFor(() -> screen.getListAdapter() != null && screen.getListAdapter().getCount() == count);
		screen.getListView().performItemClick(null, position, 0);
		return playing();
	}

	@Test
	public void launcherOpensHomeWithPopularAlbumsAndButtonsToScreens() throws Exception {
		HomeActivity home = start(null);
		// Index 1 of the weekly popular albums, which the stub sorts by rating.
		assertEquals("Light Rain", ((Album) albums(home, 1).getItemAtPosition(1)).getName());
		String screens = "";
		// The first w_bt4 click comes before external storage is mounted and starts nothing, as
		// the expected string shows; each later click starts one screen.
		for (int id : new int[] {R.id.w_bt4, R.id.w_bt1, R.id.w_bt2, R.id.w_bt3, R.id.w_bt4}) {
			home.findViewById(id).performClick();
			screens += started(home);
			ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		}
		assertEquals("SearchActivity RadioActivity BrowsePlaylistActivity DownloadActivity ", screens);
	}

	@Test
	public void errorIsToastedRetryLoadsAgainAndInControlShowsNoDialog() throws Exception {
		// Removing the album list makes the stub answer 404 with No value for album, which home
		// toasts. in_control 1 in this app's ping entry is what the final null-dialog check
		// covers.
		Object albums = StubServer.catalog.remove("album");
		JSONObject ping = StubServer.catalog.getJSONObject("ping").getJSONObject(app.getPackageName());
		ping.put("in_control", 1);
		HomeActivity home = start(null);
		albums(home, 2);
		assertEquals("No value for album", ShadowToast.getTextOfLatestToast());
		// Restores the album list; then the retry view, child 1 of the failure bar, loads again.
		StubServer.catalog.put("album", albums);
		((ViewGroup) home.findViewById(R.id.FailureBar)).getChildAt(1).performClick();
		albums(home, 1);
		// Real time passes so that delayed work on worker threads can post any dialog before the
		// check.
		Thread.sleep(3000);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowDialog.getLatestDialog());
		ping.put("in_control", 0);
	}

	@Test
	public void albumPlaysWithGesturesMenuAndSettings() throws Exception {
		HomeActivity home = start(null);
		RoboMenu menu = new RoboMenu(home);
		home.onCreateOptionsMenu(menu);
		home.onPrepareOptionsMenu(menu);
		// Each test gets a new application, so the engine holds no playlist yet and the player
		// item is hidden.
		assertFalse(menu.findItem(R.id.player_menu_item).isVisible());
		albums(home, 1).performItemClick(null, 0, 0);
		// start(home) opens the PlayerActivity that the album tap launched; child 0 of its content
		// is the gesture overlay.
		ViewGroup overlay = (ViewGroup) ((ViewGroup) start(home).findViewById(android.R.id.content)).getChildAt(0);
		swipe(overlay, 30, 0);
		// A right swipe moved album 0 from its first track to Neon, and the second listener
		// refreshed the text.
		assertEquals("Night Drive\nNeon", ((TextView) overlay.getChildAt(0)).getText().toString());
		// A left swipe on home's own gesture view goes back to the previous track.
		swipe(home.findViewById(R.id.gestures), -30, 0);
		assertEquals("Night Drive Highway", playing());
		// A 200 by 200 stroke is not twice as wide as it is tall, so this toggles pause.
		swipe(overlay, 20, 40);
		assertFalse(JamendoApplication.getInstance().getPlayerEngineInterface().isPlaying());
		home.onPrepareOptionsMenu(menu);
		home.onOptionsItemSelected(menu.findItem(R.id.player_menu_item));
		home.onOptionsItemSelected(menu.findItem(R.id.settings_menu_item));
		assertTrue(menu.findItem(R.id.player_menu_item).isVisible());
		// The assertion expects the most recent start first: settings, then the player.
		assertEquals("SettingsActivity PlayerActivity ", started(home) + started(home));
		((CheckBoxPreference) ((SettingsActivity) start(SettingsActivity.class)).findPreference("gestures")).setChecked(false);
		// With the gestures preference now unchecked, a new home ignores the right swipe, so the
		// track stays Highway.
		swipe(((Activity) start(null)).findViewById(R.id.gestures), 30, 0);
		assertEquals("Night Drive Highway", playing());
	}

	@Test
	public void remoteConfigShowsDialogsAndInterstitial() throws Exception {
		HomeActivity home = start(null);
		// The update dialog comes from the ping reply, which is fetched after launch.
		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		Dialog update = ShadowDialog.getLatestDialog();
		assertEquals("New version", ((TextView) update.findViewById(R.id.tvTitle)).getText());
		waitFor(() -> ((ImageView) update.findViewById(R.id.imgIcon)).getDrawable() != null);
		update.findViewById(R.id.btnEnter).performClick();
		Intent view = shadowOf(home).getNextStartedActivity();
		// Enter opens the update link, ending in update.apk, as a browsable intent.
		assertTrue(view.getDataString().endsWith("update.apk") && view.hasCategory(Intent.CATEGORY_BROWSABLE));
		// The interstitial stub logs one line per show, so one line means one interstitial was
		// shown.
		assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
		// Five seconds later a second dialog, the promotion, has replaced the update as the
		// latest.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		Dialog promotion = ShadowDialog.getLatestDialog();
		assertEquals("Edit your photos.", ((TextView) promotion.findViewById(R.id.tvContent)).getText());
		promotion.findViewById(R.id.btnCancel).performClick();
		assertFalse(update.isShowing() || promotion.isShowing());
		start(null);
		// A second home shows its own update dialog, the third dialog in all.
		waitFor(() -> ShadowDialog.getShownDialogs().size() == 3);
		// Removed from the list so that pauseAll does not pause a destroyed activity; after
		// destruction its delayed dialog must not appear, so the count stays 3.
		activities.remove(1).pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(3, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void listScreensPlayWhatTheyList() throws Exception {
		SearchActivity search = start(SearchActivity.class);
		// The first load has no query and sets an empty adapter; waiting for it means the header
		// is in place.
		waitFor(() -> search.getListAdapter() != null);
		// Row 0 of the ListView's adapter is the search header.
		EditText query = (EditText) search.getListView().getAdapter().getView(0, null, null);
		query.setText("LIGHT");
		// The listener ignores actionId, so IME_NULL runs the search too; the stub matches
		// case-insensitively, so LIGHT finds two albums.
		query.onEditorAction(EditorInfo.IME_NULL);
		// Position 2 is the second album, because the header takes position 0.
		assertEquals("Light Rain Drops", listAndPlay(search, 2, 2));
		assertEquals("Jazz Radio Jazz live", listAndPlay(start(RadioActivity.class), 1, 0));
		assertEquals("Road Trip Highway", listAndPlay(start(BrowsePlaylistActivity.class), 1, 0));
		Intent intent = new Intent(app, StarredAlbumsActivity.class).putExtra("user_name", "bob");
		assertEquals("Light Rain Drops", listAndPlay(start(intent), 2, 1));
		// Empty files are enough, since the media shadow accepts any source.
		new File(app.getExternalFilesDir(Environment.DIRECTORY_MUSIC), "a.mp3").createNewFile();
		new File(app.getExternalFilesDir(Environment.DIRECTORY_MUSIC), "b.mp3").createNewFile();
		// The name of the download playlist comes from R.string.download.
		assertEquals("Downloads b.mp3", listAndPlay(start(DownloadActivity.class), 2, 1));
	}
}
