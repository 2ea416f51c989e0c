// Stand-in for the ad library, not rebuilt.
package com.google.ads;

public enum AdSize {
	/**
	 * Only SMART_BANNER exists here; the library also defines fixed banner sizes.
	 */
	SMART_BANNER
}
