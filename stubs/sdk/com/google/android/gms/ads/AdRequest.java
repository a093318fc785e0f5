package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Google Mobile Ads request and its builder. */
public final class AdRequest {
    private final List<String> testDevices_;

    private AdRequest(List<String> testDevices) {
        testDevices_ = testDevices;
    }

    /**
     * Keeps only test device IDs; the SDK's builder also takes keywords.
     */
    public static final class Builder {
        private final List<String> testDevices_ = new ArrayList<String>();

        public Builder addTestDevice(String deviceId) {
            testDevices_.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(new ArrayList<String>(testDevices_));
        }
    }
}
