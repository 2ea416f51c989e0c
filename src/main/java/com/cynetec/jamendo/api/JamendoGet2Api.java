/*
 * Catalogue queries that each return an array of playlists or albums, raising WSError when the
 * server refuses and JSONException when a reply cannot be parsed.
 */
package com.cynetec.jamendo.api;

import org.json.JSONException;

public interface JamendoGet2Api {
	Album[] getPopularAlbumsWeek() throws JSONException, WSError;

	Album[] searchForAlbumsByName(String name) throws JSONException, WSError;

	Album[] getUserStarredAlbums(String user) throws JSONException, WSError;

	Playlist[] getRadios() throws JSONException, WSError;

	Playlist[] getPlaylists() throws JSONException, WSError;
}
