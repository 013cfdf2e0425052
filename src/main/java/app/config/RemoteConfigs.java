/*
 * Lazily builds one FirebaseRemoteConfig on the first getConfig call, using
 * RemoteConfigProvider.INSTANCE as the initializer, and then returns that same instance.
 */
package app.config;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.Lazy;

public abstract class RemoteConfigs {

    public static final Lazy configLazy = kotlin.LazyKt.lazy(RemoteConfigProvider.INSTANCE);

    public static FirebaseRemoteConfig getConfig() {
        return (FirebaseRemoteConfig) configLazy.getValue();
    }


}
