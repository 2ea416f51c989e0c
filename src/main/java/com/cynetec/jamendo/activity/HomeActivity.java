/*
 * Hosts the home screen: an AsyncTask loads the week's popular albums into a gallery, four buttons
 * and the option menu open other activities, and a smart banner ad sits in its container. onCreate
 * also starts a thread that fetches a JSON config after two seconds. When the config allows it, a
 * Timer posts message 20 to timerHandler each interval to load an interstitial, and versionHandler
 * receives a GameInfosVersionModel, shows an update dialog and, via message 10000 five seconds
 * later, a promotion dialog. windowFocus and showAds are set in onResume and cleared in onPause,
 * so both dialogs and interstitials only appear in the foreground.
 */
package com.cynetec.jamendo.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.gesture.GestureOverlayView;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import cn.jpush.android.api.JPushInterface;

import com.melmeren.musicplayer.R;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;
import com.cynetec.jamendo.JamendoApplication;
import com.cynetec.jamendo.ad.GameInfosVersionModel;
import com.cynetec.jamendo.ad.MyConfig;
import com.cynetec.jamendo.ad.UpdateDialog;
import com.cynetec.jamendo.adapter.ImageAdapter;
import com.cynetec.jamendo.adapter.PurpleAdapter;
import com.cynetec.jamendo.adapter.PurpleEntry;
import com.cynetec.jamendo.adapter.PurpleListener;
import com.cynetec.jamendo.api.Album;
import com.cynetec.jamendo.api.JamendoGet2Api;
import com.cynetec.jamendo.api.WSError;
import com.cynetec.jamendo.api.impl.JamendoGet2ApiImpl;
import com.cynetec.jamendo.widget.FailureBar;
import com.cynetec.jamendo.widget.OnAlbumClickListener;
import com.cynetec.jamendo.widget.ProgressBar;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own album, ad and button click listener, so interstitial callbacks and the four
 * shortcut buttons all route back to methods of this activity.
 */
public class HomeActivity extends Activity implements OnAlbumClickListener,AdListener,OnClickListener{
	private static final String TAG = "HomeActivity";

	 private ViewFlipper mViewFlipper;
	 private Gallery mGallery;
	 private ProgressBar mProgressBar;
	 private FailureBar mFailureBar;
	 private GestureOverlayView mGestureOverlayView;
	 private String userName;
	 
	 /**
	  * Action the push receiver filters on; only a broadcast carrying exactly this action has its
	  * KEY_MESSAGE and KEY_EXTRAS extras read.
	  */
	 public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
	    public static final String KEY_TITLE = "title";
	    public static final String KEY_MESSAGE = "message";
	    public static final String KEY_EXTRAS = "extras";
	    
	    private Button w_bt1,w_bt2,w_bt3,w_bt4;
	   
	 public static void launch(Context c) {
	  Intent intent = new Intent(c, HomeActivity.class);
	  // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing HomeActivity in the task
	  // and brings that instance forward instead of stacking a second home screen.
	  intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	  c.startActivity(intent);
	 }

	 @Override
	 public void onCreate(Bundle savedInstanceState) 
	 {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because the framework throws if a window feature is
		// requested after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Starts the Umeng update check; setUpdateOnlyWifi(false) also lets it run over mobile
		// data.
		UmengUpdateAgent.update(this);
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.setUpdateCheckConfig(false);
		
		setContentView(R.layout.main);	
		
		// Registered here and unregistered in onDestroy, so the receiver lives for the whole
		// activity lifetime, not just while it is visible.
		registerMessageReceiver();
	    
	    adviewscanner=(LinearLayout) findViewById(R.id.adviewscanner);
	    // A smart banner sizes itself to the screen width; it is added to the adviewscanner
	    // container before the first request is loaded.
	    adView = new AdView(this, AdSize.SMART_BANNER, "YOUR_ADMOB_PUBLISHER_ID");
	    adviewscanner.addView(adView);
	    adView.loadAd(new AdRequest());

		mGallery = (Gallery) findViewById(R.id.Gallery);

		mProgressBar = (ProgressBar) findViewById(R.id.ProgressBar);
		mFailureBar = (FailureBar) findViewById(R.id.FailureBar);
		mViewFlipper = (ViewFlipper) findViewById(R.id.ViewFlipper);
		   
		mGestureOverlayView = (GestureOverlayView) findViewById(R.id.gestures);
		// Gestures on the overlay go to the application-wide player gesture handler; onResume
		// enables or disables the overlay from the gestures preference.
		mGestureOverlayView.addOnGesturePerformedListener(JamendoApplication.getInstance()
		     .getPlayerGestureHandler());
		   
		// Loads the album gallery off the UI thread; the flipper shows the progress child until
		// onPostExecute switches it.
		new NewsTask().execute((Void)null);
		 
		w_bt1 = (Button) findViewById(R.id.w_bt1);
		w_bt2 = (Button) findViewById(R.id.w_bt2);
		w_bt3 = (Button) findViewById(R.id.w_bt3);
		w_bt4 = (Button) findViewById(R.id.w_bt4);
		
		w_bt1.setOnClickListener(this);
		w_bt2.setOnClickListener(this);
		w_bt3.setOnClickListener(this);
		w_bt4.setOnClickListener(this);
		
		// The config thread never touches views itself; its results reach the UI only through
		// versionHandler and timerHandler.
		fetchRemoteConfig();
	 }
	
	 private void registerMessageReceiver() {
		    mMessageReceiver = new MessageReceiver();
		    IntentFilter filter = new IntentFilter();
		    // SYSTEM_HIGH_PRIORITY puts this receiver ahead of normal-priority receivers when an
		    // ordered broadcast of this action is delivered.
		    filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
		    filter.addAction(MESSAGE_RECEIVED_ACTION);
		    registerReceiver(mMessageReceiver, filter);
		}
	 
	 // Fetches the remote config: interstitial interval, update link and promotion entry
	 private void fetchRemoteConfig(){	
			new Thread(new Runnable() {
					
					@Override
					public void run() {
						Log.v("version", "11111111"+"getversion");									
						try {
			                // Delays the request two seconds after onCreate; an interrupt lands in
			                // the outer catch and skips the whole fetch.
			                Thread.sleep(2000);
			                        String url="http://app.ping-service.example/gonglue_xilie/ping.php?id="+"com.melmeren.musicplayer"+
									"&version="+"1.0"+
									"&is_android="+"1";			                        			                        
									Log.e("wwwww", url+"----------------");
									URL m_url = new URL(url);
									HttpURLConnection conn = (HttpURLConnection) m_url.openConnection();
									// Only a connect timeout is set. Any failure, non-200 code or
									// malformed JSON ends in the outer catch, so neither the ad
									// timer nor any dialog starts.
									conn.setConnectTimeout(60000);
									conn.setRequestMethod("GET");
									int code = conn.getResponseCode();
									if (code == HttpURLConnection.HTTP_OK) {
										StringBuffer sb = new StringBuffer();

										BufferedReader reader = new BufferedReader(
												new InputStreamReader(conn.getInputStream()));
										String line;
										while ((line = reader.readLine()) != null) {
											sb.append(line);
										}						
										reader.close();
										JSONObject obj = new JSONObject(sb.toString());	
										
										// Both values are kept on the activity; only status 1
										// together with in_control 0 enables the ad timer and
										// dialogs, and any other pair leaves everything off.
										status = obj.getInt("status");
										in_control =obj.getInt("in_control");
										Log.v("version", "22222222"+"status:"+status);
										Log.v("version", "3333333"+"in_control"+in_control);
										if(status == 1 &&in_control == 0){
											GameInfosVersionModel infoversion=new GameInfosVersionModel();
											infoversion.setUpdatePath(obj.getString("update_url"));		

											// The server sends seconds as a string, e.g. "45"
											// becomes 45000 ms; a non-numeric value throws
											// NumberFormatException into the outer catch and skips
											// everything after it.
											MyConfig.big_ad_interval = Integer.parseInt(obj.getString("big_ad_interval"))*1000;
											Log.e("fdfd", "dd"+MyConfig.big_ad_interval);
											
											// Zero disables interstitials; Timer.schedule rejects
											// a period of zero, so this check also keeps schedule
											// from throwing.
											if(!(obj.getString("big_ad_interval").equals("0"))){					//广告时间间隔不为0才发
											Log.e("version", "3333");
											
											TimerTask mtask = new TimerTask(){
												
												@Override
												public void run(){
													
													Message mymsg =new Message();
													mymsg.what = 20;
													timerHandler.sendMessage(mymsg);
													
												}
												
											};
											// The first tick fires at once, then every interval.
											// The task runs on the Timer's own thread, so it only
											// posts message 20 and leaves the ad work to
											// timerHandler.
											timer.schedule(mtask, 0, MyConfig.big_ad_interval);
											}
											
											boolean hasPromotion = false;
											boolean hasUpdate = false;
											// A missing or malformed neitui_list is swallowed by
											// this inner catch so the update path below still
											// runs; only the first list entry is ever used.
											try{																				
											JSONArray array = obj.getJSONArray("neitui_list");
										if (array.length() > 0) {
											Log.v("wwwww", "has=========" + array.length());
											JSONObject neituiobj = array.getJSONObject(0);
											
											
											infoversion.setNtTitle(neituiobj.getString("headline"));
											infoversion.setNtMsg(neituiobj.getString("description"));
											infoversion.setPicPath(neituiobj.getString("thumb_url"));
											infoversion.setNtPath(neituiobj.getString("url"));
											// url_scheme is stored as the id that versionHandler
											// later looks up as an installed package name.
											infoversion.setNtId(neituiobj.getString("url_scheme"));
											hasPromotion = true;
											Log.v("version", "44444");
											
										}
											}catch(Exception e){
												
											}
										// An update is flagged only when no promotion was found,
										// but versionHandler reads updatePath regardless; e.g. one
										// list entry plus a non-empty update_url gives
										// hasPromotion true, hasUpdate false, and both dialogs can
										// still appear.
										if (!hasPromotion && !obj.getString("update_url").equals("")) {
											hasUpdate = true;
											infoversion.setNtPath(obj.getString("update_url"));					
											Log.v("version", "55555");
										}
										
										if (hasPromotion || hasUpdate) {
											Log.v("wwwww", "www");
											// obtainMessage sets what to UPDATE_TAG and obj to the
											// model, handing it to the main thread where dialogs
											// can be built.
											versionHandler.sendMessage(versionHandler.obtainMessage(UPDATE_TAG, infoversion));
											Log.v("version", "66666");
										}
									}
									} 
			                
						} catch (Exception e) {
							e.printStackTrace();
						}
						
					}
			     }).start();
			
	 }

	 /**
	  * Messages that arrive while windowFocus is false, i.e. between onPause and onResume, are
	  * dropped rather than kept for later.
	  */
	 Handler versionHandler = new Handler() {
			public void handleMessage(Message msg) {
				Log.v("wwwww", UPDATE_TAG+"==============="+windowFocus);
				if(msg.what ==UPDATE_TAG &&windowFocus){
					info = (GameInfosVersionModel) msg.obj;
					final String ntId = info.getNtId();
					Log.v("wwwww", "ntId="+ntId);
					newVersionUrl=info.getUpdatePath();
					// The update dialog depends only on update_url being non-empty, independent of
					// whether a promotion was found.
					if (!newVersionUrl.equals("")) {
						Log.v("version", "777777");
						View.OnClickListener itemsOnClick = new OnClickListener() {

							@Override
							public void onClick(View v) {
								switch (v.getId()) {
								case R.id.btnCancel:
									updateDialogVersion.dismiss();
									break;
								case R.id.btnEnter:
									Uri uri = Uri.parse(newVersionUrl);
									Intent intent = new Intent(Intent.ACTION_VIEW, uri).addCategory(Intent.CATEGORY_BROWSABLE);
									updateDialogVersion.dismiss();
									startActivity(intent);
									break;
								default:
									break;
								}
							}
						};
					    updateDialogVersion = new UpdateDialog(HomeActivity.this,
								R.style.CustomDialog3, itemsOnClick);
					    updateDialogVersion.show();
					    updateDialogVersion.setTvTitle(getString(R.string.update_dialog_title));
					    updateDialogVersion.setTvContent(getString(R.string.update_dialog_msg));
					    updateDialogVersion.setImgIcon(info.getPicPath());
					}
				// A promotion needs url_scheme to name a package: getPackageInfo throws
				// NameNotFoundException when that package is not installed, leaving packageInfo
				// null, and only then, with a non-empty url, is the promotion prepared.
				if(ntId!=null && !"".equals(ntId)){
					Log.v("wwwww", "neitui------------------------");
					 try {
						 packageInfo = getPackageManager().getPackageInfo(ntId,0);
				     } 
					 catch (PackageManager.NameNotFoundException e) {
				         packageInfo = null;
				         e.printStackTrace();
				          }
					 final String ntPath=info.getNtPath();
					 if(packageInfo==null&&ntPath!=null&&!"".equals(ntPath)){
					promotionOnClick = new OnClickListener() {

					@Override
					public void onClick(View v) {
						switch (v.getId()) {
						case R.id.btnCancel:
							promotionDialog.dismiss();
							break;
						case R.id.btnEnter:
							Uri uri = Uri.parse(ntPath);
							Intent intent = new Intent(Intent.ACTION_VIEW, uri).addCategory(Intent.CATEGORY_BROWSABLE);
							promotionDialog.dismiss();
							startActivity(intent);
							break;
						default:
							break;
						}
					}
				};
			// The promotion dialog is posted as message 10000 with a five-second delay.
			// timerHandler reads promotionOnClick and info from fields, so a newer UPDATE_TAG
			// message within that window would replace both before it shows.
			Message mymsg =new Message();
			mymsg.what = 10000;
			timerHandler.sendMessageDelayed(mymsg, 5000);
			Log.v("ppp", "10000");
				}
			}
			
			
		
				}
			}
		};
		
		/**
		 * Dispatches timer ticks (what 20) and the delayed promotion (what 10000); any other code
		 * just reaches the default handler.
		 */
		Handler timerHandler = new Handler(){
			public void handleMessage(Message mymsg){
				switch(mymsg.what){
				case 20:
					  // Ticks while paused are skipped, not deferred, since showAds is false
					  // between onPause and onResume.
					  if(showAds){
					show_big_ad();
					  }
					break;
				case 10000:																						//内推
					Log.v("ppp", "sdsdsdsds");
					// Built here rather than in versionHandler, so it appears five seconds after
					// the update dialog; this path does not check windowFocus.
					promotionDialog = new UpdateDialog(HomeActivity.this,
							R.style.CustomDialog3, promotionOnClick);
					promotionDialog.show();
					 promotionDialog.setTvTitle(info.getNtTitle());
					 promotionDialog.setTvContent(info.getNtMsg());
					 promotionDialog.setImgIcon(info.getPicPath());
					
					break;
				}
				super.handleMessage(mymsg);
				
			}
			
			// Each tick creates a new InterstitialAd and starts loading it; onReceiveAd shows it
			// only when that same instance reports a loaded ad.
			private void show_big_ad(){
				Log.e("lll", "" + MyConfig.to_show_big_ad()); 
		   
			    interstitial = new InterstitialAd(HomeActivity.this, "YOUR_ADMOB_INTERSTITIAL_UNIT_ID");

			    interstitial.loadAd(new AdRequest());
			    interstitial.setAdListener(HomeActivity.this);
			}		
		};
	 @Override
	 protected void onRestoreInstanceState(Bundle savedInstanceState) {
	 }

	 @Override
	 public void onAlbumClicked(Album album) {
	  PlayerActivity.launch(this, album);
	 }

	 @Override
	 public boolean onCreateOptionsMenu(Menu menu) {
	  getMenuInflater().inflate(R.menu.home, menu);
	  return super.onCreateOptionsMenu(menu);
	 }

	 @Override
	 public boolean onPrepareOptionsMenu(Menu menu) {
	  // The player item is visible only when an engine exists and holds a playlist;
	  // onPrepareOptionsMenu runs each time the menu opens, so the visibility stays current.
	  if (JamendoApplication.getInstance().getPlayerEngineInterface() != null
	    && JamendoApplication.getInstance().getPlayerEngineInterface().getPlaylist() != null) {
	   menu.findItem(R.id.player_menu_item).setVisible(true);
	  } else {
	   menu.findItem(R.id.player_menu_item).setVisible(false);
	  }
	  return super.onPrepareOptionsMenu(menu);
	 }

	 @Override
	 public boolean onOptionsItemSelected(MenuItem item) {
	  switch (item.getItemId()) {
	  case R.id.player_menu_item:
	   PlayerActivity.launch(this, null);
	   break;
	  case R.id.settings_menu_item:
	   SettingsActivity.launch(this);
	   break;
	  }
	  return super.onOptionsItemSelected(item);
	 }

	 @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
	  return super.onKeyDown(keyCode, event);
	 }

	/**
	 * The only what value versionHandler acts on; any other message sent to it is ignored.
	 */
	public static final int UPDATE_TAG = 564;
	
	/**
	 * Reassigned from the model's updatePath each time versionHandler runs; the update click
	 * listener parses this field when clicked, not a captured copy.
	 */
	private String newVersionUrl="";
	UpdateDialog updateDialogVersion = null;
	
	UpdateDialog promotionDialog = null;
	View.OnClickListener promotionOnClick;
	
	/**
	 * Starts false, so a tick before the first onResume shows nothing.
	 */
	private boolean  showAds=false;
	
	/**
	 * Static, so other classes can read whether a HomeActivity is in the foreground; set in
	 * onResume and cleared in onPause.
	 */
	public static boolean isForeground = false;
	
	AdView adView;
	LinearLayout adviewscanner;
	
	PackageInfo packageInfo;
	
	public int status;
	public int in_control;
	GameInfosVersionModel info;
	/**
	 * One Timer per activity; cancel in onDestroy stops its thread and any scheduled ticks.
	 */
	Timer timer = new Timer();

		
	private InterstitialAd interstitial;	
	 
	
	 @Override
	 protected void onPause() {
	  super.onPause();
	  isForeground = false;  
	  // Clearing these makes versionHandler drop config results and timerHandler skip
	  // interstitials until the next onResume.
	  windowFocus =false;
	  showAds = false;
	  JPushInterface.onPause(this);
	  MobclickAgent.onPause(this);
	 }

	 /**
	  * Starts true; onPause and onResume toggle it to gate versionHandler.
	  */
	 private boolean windowFocus = true;

	 @Override
	 protected void onResume() {
	  // Rebuilt on every resume, so the albums entry follows the current user_name preference and
	  // the download entry the current storage state.
	  fillHomeListView();

	  SharedPreferences userSettings = PreferenceManager.getDefaultSharedPreferences(this);
	  boolean gesturesEnabled = userSettings.getBoolean("gestures", true);
	  mGestureOverlayView.setEnabled(gesturesEnabled);

	  super.onResume();
	  isForeground = true;
	  windowFocus = true;
	  showAds = true;
	  
	  JPushInterface.onResume(this);
	  MobclickAgent.onResume(this);
	 }

	 @Override
	 protected void onDestroy() {
	  super.onDestroy();
	  unregisterReceiver(mMessageReceiver);
	  // Cancelling the timer and clearing timerHandler's queue stops interstitial ticks and any
	  // pending promotion message from reaching the destroyed activity.
	  timer.cancel();
	  timerHandler.removeCallbacksAndMessages(null);
	 }

	 private void fillHomeListView() {
	  mBrowseJamendoPurpleAdapter = new PurpleAdapter(this);
	  mMyLibraryPurpleAdapter = new PurpleAdapter(this);

	  ArrayList<PurpleEntry> browseListEntry = new ArrayList<PurpleEntry>();
	  ArrayList<PurpleEntry> libraryListEntry = new ArrayList<PurpleEntry>();

	  browseListEntry.add(new PurpleEntry(R.drawable.list_search, R.string.search, new PurpleListener() {
	   public void performAction() {
	    SearchActivity.launch(HomeActivity.this);
	   }
	  }));

	  browseListEntry.add(new PurpleEntry(R.drawable.list_radio, R.string.radio, new PurpleListener() {
	   public void performAction() {
	    RadioActivity.launch(HomeActivity.this); 
	   }
	  }));

	  libraryListEntry.add(new PurpleEntry(R.drawable.list_playlist, R.string.playlists, new PurpleListener() {
	   public void performAction() {
	    BrowsePlaylistActivity.launch(HomeActivity.this, BrowsePlaylistActivity.Mode.Normal); 
	   }
	  }));

	  SharedPreferences userSettings = PreferenceManager.getDefaultSharedPreferences(this);
	  userName = userSettings.getString("user_name", null);
	  // The albums entry is added only when user_name is a non-empty string; a null or empty value
	  // leaves it out.
	  if (userName != null && userName.length() > 0) {
	   libraryListEntry.add(new PurpleEntry(R.drawable.list_cd, R.string.albums, new PurpleListener() {
	    public void performAction() {
	     StarredAlbumsActivity.launch(HomeActivity.this, userName); 
	    }
	   }));
	  }

	  // Download needs mounted external storage; e.g. with storage unmounted and no user name, the
	  // library list holds only the playlists entry.
	  if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
	   libraryListEntry.add(new PurpleEntry(R.drawable.list_download, R.string.download, new PurpleListener() {
	    public void performAction() {
	     DownloadActivity.launch(HomeActivity.this);
	    }
	   }));
	  }

	  mBrowseJamendoPurpleAdapter.setList(browseListEntry);
	  mMyLibraryPurpleAdapter.setList(libraryListEntry);
	 }

	 private OnItemClickListener mHomeItemClickListener = new OnItemClickListener() {
	  public void onItemClick(AdapterView<?> adapterView, View view, int position, long rowid) {
	   try {
	    // Entries are expected to be PurpleEntry; an item of another type raises
	    // ClassCastException, which is logged and the click ignored.
	    PurpleListener listener = ((PurpleEntry) adapterView.getAdapter().getItem(position)).getListener();
	    if (listener != null) {
	     listener.performAction();
	    }
	   } catch (ClassCastException ex) {
	    Log.w(TAG, "Unexpected position number was occurred");
	   }
	  }
	 };

	 private OnItemClickListener mGalleryListener = new OnItemClickListener() {
	  @Override
	  public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
	   Album album = (Album) adapterView.getItemAtPosition(position);
	   PlayerActivity.launch(HomeActivity.this, album);
	  }
	 };

	 /**
	  * Progress values carry a WSError so the UI thread can toast it; the flipper shows child 0
	  * while loading, 1 on success and 2 on failure.
	  */
	 private class NewsTask extends AsyncTask<Void, WSError, Album[]> {

	  @Override
	  public void onPreExecute() {
	   mViewFlipper.setDisplayedChild(0);
	   mProgressBar.setText(R.string.loading_news);
	   super.onPreExecute();
	  }

	  @Override
	  public Album[] doInBackground(Void... params) {
	   JamendoGet2Api server = new JamendoGet2ApiImpl();
	   // Stays null when either exception is thrown, which onPostExecute treats the same as an
	   // empty result.
	   Album[] albums = null;
	   try {
	    albums = server.getPopularAlbumsWeek();
	   } catch (JSONException e) {
	    e.printStackTrace();
	   } catch (WSError e) {
	    // A JSONException is only printed, but a WSError is also published so its message is
	    // toasted before the failure view appears.
	    publishProgress(e);
	   }
	   return albums;
	  }

	  @Override
	  public void onPostExecute(Album[] albums) {
	   if (albums != null && albums.length > 0) {
	    mViewFlipper.setDisplayedChild(1);
	    ImageAdapter albumsAdapter = new ImageAdapter(HomeActivity.this);
	    albumsAdapter.setList(albums);
	    mGallery.setAdapter(albumsAdapter);
	    mGallery.setOnItemClickListener(mGalleryListener);
	    // Centres the gallery: e.g. 7 albums select index 3, and 8 albums select index 4.
	    mGallery.setSelection(albums.length / 2, true);
	   } else {
	    mViewFlipper.setDisplayedChild(2);
	    mFailureBar.setOnRetryListener(new OnClickListener() {				
	     @Override
	     public void onClick(View v) {
	      // Retry starts a fresh task, since an AsyncTask instance can execute only once.
	      new NewsTask().execute((Void) null);
	     }
	    });

	    mFailureBar.setText(R.string.connection_fail);
	   }
	   super.onPostExecute(albums);
	  }

	  @Override
	  protected void onProgressUpdate(WSError... values) {
	   Toast.makeText(HomeActivity.this, values[0].getMessage(), Toast.LENGTH_LONG).show();
	   super.onProgressUpdate(values);
	  }
	 }

	 private PurpleAdapter mBrowseJamendoPurpleAdapter;
	 private PurpleAdapter mMyLibraryPurpleAdapter;
	 private ListView mHomeListView;
	 
	 public class MessageReceiver extends BroadcastReceiver {
		    @Override
		    public void onReceive(Context context, Intent intent) {
		        // Ignores any intent whose action differs from MESSAGE_RECEIVED_ACTION.
		        if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
		            String messge = intent.getStringExtra(KEY_MESSAGE);
		            String extras = intent.getStringExtra(KEY_EXTRAS);
		            StringBuilder showMsg = new StringBuilder();
		            showMsg.append(KEY_MESSAGE + " : " + messge + "\n");
		        }
		    }
		}
	 
	 private MessageReceiver mMessageReceiver;

	@Override
	public void onDismissScreen(Ad ad) {
	}

	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
	}

	@Override
	public void onLeaveApplication(Ad ad) {
	}

	@Override
	public void onPresentScreen(Ad ad) {
	}

	@Override
	public void onReceiveAd(Ad ad) {
        // Shows the interstitial once it finishes loading. Each tick replaces interstitial, so an
        // older ad that loads late no longer matches and is never shown.
        if (ad == interstitial) { 
            interstitial.show(); 
         } 
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.w_bt1:
			SearchActivity.launch(this);
			break;
		case R.id.w_bt2:
			RadioActivity.launch(this);
			break;
		case R.id.w_bt3:
			BrowsePlaylistActivity.launch(this, BrowsePlaylistActivity.Mode.Normal);
			break;
		case R.id.w_bt4:
			  // Same storage condition as the download list entry; with storage unmounted the
			  // button does nothing.
			  if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				   DownloadActivity.launch(this);
				  }			
			break;
		}
	}
}
