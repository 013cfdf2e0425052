// Stand-in for Firebase Remote Config (not served here): an empty settings holder.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigSettings
