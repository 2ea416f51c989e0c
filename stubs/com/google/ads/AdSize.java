// Stand-in for the ad library, not rebuilt: the size of a banner.
package com.google.ads;

public enum AdSize {
	SMART_BANNER
}
