/*
 * Stand-in for the ads SDK (not served here): an error that the SDK reports. Only what the app calls.
 */
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
