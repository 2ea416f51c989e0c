/*
 * Wraps the PurpleListener passed in and returns it from getListener.
 */
package com.cynetec.jamendo.adapter;

public class PurpleEntry {
	private PurpleListener mListener;

	public PurpleEntry(Integer drawable, Integer text, PurpleListener listener) {
		mListener = listener;
	}

	public PurpleListener getListener() {
		return mListener;
	}
}
