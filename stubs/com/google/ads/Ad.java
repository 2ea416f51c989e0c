// Stand-in for the ad library, not rebuilt.
package com.google.ads;

public interface Ad {
}
