/*
 * Checked error whose message is the server's error reply body.
 */
package com.cynetec.jamendo.api;

public class WSError extends Exception {
	public WSError(String message) {
		super(message);
	}
}
