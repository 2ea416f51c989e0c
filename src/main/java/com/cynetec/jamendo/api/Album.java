package com.cynetec.jamendo.api;

public class Album extends Playlist {
	private int mId;
	private String mArtistName;
	private String mImage;

	public Album(int id, String name, String artistName, String image, Track[] tracks) {
		super(name, tracks);
		mId = id;
		mArtistName = artistName;
		mImage = image;
	}

	public String getImage() {
		return mImage;
	}
}
