/*
 * Fetches catalogue lists over HTTP and turns the JSON reply into playlists or albums. Every
 * method passes a path and query under the get2 base URL to get. The albums flag makes get create
 * the array as Album[] and read each object's image, so the casts in the album methods succeed.
 * Each object needs name and tracks, and each track needs name and stream.
 */
package com.cynetec.jamendo.api.impl;

import android.net.Uri;

import com.cynetec.jamendo.api.Album;
import com.cynetec.jamendo.api.JamendoGet2Api;
import com.cynetec.jamendo.api.Playlist;
import com.cynetec.jamendo.api.Track;
import com.cynetec.jamendo.api.WSError;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JamendoGet2ApiImpl implements JamendoGet2Api {
	@Override
	public Album[] getPopularAlbumsWeek() throws JSONException, WSError {
		return (Album[]) get("album/json/?order=ratingweek_desc&n=20", true);
	}

	@Override
	public Album[] searchForAlbumsByName(String name) throws JSONException, WSError {
		// Uri.encode escapes spaces, & and = so the search text stays one parameter value.
		return (Album[]) get("album/json/?name=" + Uri.encode(name), true);
	}

	@Override
	public Album[] getUserStarredAlbums(String user) throws JSONException, WSError {
		return (Album[]) get("album/json/?starred_by=" + Uri.encode(user), true);
	}

	@Override
	public Playlist[] getRadios() throws JSONException, WSError {
		return get("radio/json/", false);
	}

	@Override
	public Playlist[] getPlaylists() throws JSONException, WSError {
		return get("playlist/json/", false);
	}

	private static Playlist[] get(String query, boolean albums) throws JSONException, WSError {
		JSONArray array;
		try {
			URL url = new URL("http://api.music-service.example/get2/" + query);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			// getResponseCode sends the request; any status other than 200 throws WSError with the
			// raw reply body, for example the stub server's 404 body No value for album.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new WSError(new String(conn.getErrorStream().readAllBytes()));
			}
			array = new JSONArray(new String(conn.getInputStream().readAllBytes()));
		} catch (IOException e) {
			return null;
		}
		Playlist[] items = albums ? new Album[array.length()] : new Playlist[array.length()];
		for (int i = 0; i < items.length; i++) {
			JSONObject o = array.getJSONObject(i);
			// A missing key throws JSONException and aborts the whole list, not just that item.
			JSONArray t = o.getJSONArray("tracks");
			Track[] tracks = new Track[t.length()];
			for (int j = 0; j < tracks.length; j++) {
				tracks[j] = new Track(t.getJSONObject(j).getString("name"), t.getJSONObject(j).getString("stream"));
			}
			items[i] = albums ? new Album(o.getString("name"), o.getString("image"), tracks)
					: new Playlist(o.getString("name"), tracks);
		}
		return items;
	}
}
