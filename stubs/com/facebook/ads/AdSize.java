/* Stand-in for Facebook Audience Network, whose served SDK cannot load its ads under Robolectric:
 * only the members that this app calls, and no ad server (see README). */
package com.facebook.ads;

/**
 * Holds no dimensions here, unlike the SDK's AdSize with getWidth and getHeight.
 */
public class AdSize {
    /** A banner as wide as its slot and 50 dp high. */
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
