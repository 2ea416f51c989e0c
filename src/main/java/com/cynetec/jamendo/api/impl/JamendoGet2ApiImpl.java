package com.cynetec.jamendo.api.impl;

import com.cynetec.jamendo.api.Album;
import com.cynetec.jamendo.api.JamendoGet2Api;
import com.cynetec.jamendo.api.Playlist;
import com.cynetec.jamendo.api.Track;
import com.cynetec.jamendo.api.WSError;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JamendoGet2ApiImpl implements JamendoGet2Api {

	@Override
	public Album[] getPopularAlbumsWeek() throws JSONException, WSError {
		return albums("order=ratingweek_desc&n=20");
	}

	@Override
	public Album[] searchForAlbumsByName(String name) throws JSONException, WSError {
		return albums("name=" + URLEncoder.encode(name, StandardCharsets.UTF_8));
	}

	@Override
	public Album[] getUserStarredAlbums(String user) throws JSONException, WSError {
		return albums("starred_by=" + URLEncoder.encode(user, StandardCharsets.UTF_8));
	}

	@Override
	public Playlist[] getRadios() throws JSONException, WSError {
		return playlists("radio");
	}

	@Override
	public Playlist[] getPlaylists() throws JSONException, WSError {
		return playlists("playlist");
	}

	/** The server's array for query; null when it does not answer. */
	private static JSONArray get(String query) throws JSONException, WSError {
		try {
			URL url = new URL("http://api.music-service.example/get2/" + query);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			if (conn.getResponseCode() != 200) {
				throw new WSError(new String(conn.getErrorStream().readAllBytes(), StandardCharsets.UTF_8));
			}
			return new JSONArray(new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
		} catch (IOException e) {
			return null;
		}
	}

	private static Album[] albums(String params) throws JSONException, WSError {
		JSONArray array = get("album/json/?" + params);
		return array == null ? null : (Album[]) parse(array, new Album[array.length()]);
	}

	private static Playlist[] playlists(String unit) throws JSONException, WSError {
		JSONArray array = get(unit + "/json/");
		return array == null ? null : parse(array, new Playlist[array.length()]);
	}

	private static Playlist[] parse(JSONArray array, Playlist[] items) throws JSONException {
		for (int i = 0; i < items.length; i++) {
			JSONObject o = array.getJSONObject(i);
			JSONArray t = o.getJSONArray("tracks");
			Track[] tracks = new Track[t.length()];
			for (int j = 0; j < tracks.length; j++) {
				tracks[j] = new Track(t.getJSONObject(j).getString("name"), t.getJSONObject(j).getString("stream"));
			}
			items[i] = items instanceof Album[] ? new Album(o.getInt("id"), o.getString("name"),
					o.getString("artist_name"), o.getString("image"), tracks) : new Playlist(o.getString("name"), tracks);
		}
		return items;
	}
}
