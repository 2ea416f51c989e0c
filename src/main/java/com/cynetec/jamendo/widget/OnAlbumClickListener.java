/*
 * Callback that receives the Album a user clicked.
 */
package com.cynetec.jamendo.widget;

import com.cynetec.jamendo.api.Album;

public interface OnAlbumClickListener {
	void onAlbumClicked(Album album);
}
