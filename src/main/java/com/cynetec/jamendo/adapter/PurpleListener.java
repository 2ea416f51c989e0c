/*
 * One action callback with no arguments or result, reached through PurpleEntry.getListener.
 */
package com.cynetec.jamendo.adapter;

public interface PurpleListener {
	void performAction();
}
