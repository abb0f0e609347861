// Stand-in for the Kuaishou (KS) ad SDK: only the members this project calls; loads answer on the main looper with one ad.
package com.kwad.sdk.api;

public class SdkConfig {

    String appId;

    public static class Builder {

        private final SdkConfig config = new SdkConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        // The stand-in ignores these.
        public Builder showNotification(boolean show) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public SdkConfig build() {
            return config;
        }
    }
}
