// Stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings (com.google.firebase:firebase-config),
// which no registry serves: the settings of the stand-in FirebaseRemoteConfig.
package com.google.firebase.remoteconfig;

/**
 * Holds only the minimum fetch interval, unlike the library's settings, which also carry a fetch
 * timeout.
 */
public class FirebaseRemoteConfigSettings {

    private final long minimumFetchIntervalInSeconds;

    private FirebaseRemoteConfigSettings(Builder builder) {
        this.minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
    }

    public long getMinimumFetchIntervalInSeconds() {
        return minimumFetchIntervalInSeconds;
    }

    public static class Builder {
        private long minimumFetchIntervalInSeconds = 12L * 60 * 60;

        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            if (seconds < 0) throw new IllegalArgumentException("negative fetch interval: " + seconds);
            this.minimumFetchIntervalInSeconds = seconds;
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(this);
        }
    }
}
