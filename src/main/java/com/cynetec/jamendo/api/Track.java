/*
 * Immutable pair of a display name and a stream location, either a URL or a file path; toString
 * gives the name for list rows.
 */
package com.cynetec.jamendo.api;

public class Track {
	private final String mName, mStream;

	public Track(String name, String stream) {
		mName = name;
		mStream = stream;
	}

	public String getName() {
		return mName;
	}

	public String getStream() {
		return mStream;
	}

	@Override
	public String toString() {
		return mName;
	}
}
