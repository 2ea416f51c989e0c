/*
 * A Playlist that also carries a cover image URL, which ImageAdapter loads for its row.
 */
package com.cynetec.jamendo.api;

public class Album extends Playlist {
	private String mImage;

	public Album(String name, String image, Track[] tracks) {
		super(name, tracks);
		mImage = image;
	}

	public String getImage() {
		return mImage;
	}
}
