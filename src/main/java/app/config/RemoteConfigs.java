package app.config;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import ye.m_2;

public abstract class RemoteConfigs {

    /**
     * Built once when the class loads and shared by every caller of getConfig.
     */
    public static final m_2 configLazy = ye.a_2.d(RemoteConfigProvider.INSTANCE);

    /**
     * Throws ClassCastException if the held value is not a FirebaseRemoteConfig.
     */
    public static FirebaseRemoteConfig getConfig() {
        return (FirebaseRemoteConfig) configLazy.getValue();
    }


}
