package core;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

/**
 * Settings for RemoteConfig: the minimum time between two fetches from the server.
 */
public class RemoteConfigSettings {
    final FirebaseRemoteConfigSettings settings;

    private RemoteConfigSettings(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
    }

    public static class Builder {
        private final FirebaseRemoteConfigSettings.Builder builder = new FirebaseRemoteConfigSettings.Builder();

        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            builder.setMinimumFetchIntervalInSeconds(seconds);
            return this;
        }

        public RemoteConfigSettings build() {
            return new RemoteConfigSettings(builder.build());
        }
    }
}
