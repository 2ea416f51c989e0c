// Stand-in for the ad library, not rebuilt: an ad that a listener is told about.
package com.google.ads;

public interface Ad {
}
