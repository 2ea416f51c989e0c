// Stand-in for the ad library, not rebuilt.
package com.google.ads;

public class AdRequest {
	/**
	 * Has no constants here, unlike the library's ErrorCode, which names each kind of failure.
	 */
	public enum ErrorCode {
	}
}
