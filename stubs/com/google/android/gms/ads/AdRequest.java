// Stand-in for Google Mobile Ads' AdRequest (an ad service, not rebuilt): a request with nothing to send.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        /**
         * The device id is dropped; the library keeps it on the request.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
