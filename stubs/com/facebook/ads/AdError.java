/* Stand-in for Facebook Audience Network, whose served SDK cannot load its ads under Robolectric:
 * only the members that this app calls, and no ad server (see README). */
package com.facebook.ads;

/**
 * No getters here, unlike the SDK's getErrorCode and getErrorMessage.
 */
public class AdError {
    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
