// Stand-in for Firebase Remote Config (not served here): the keys changed by a real-time update.
package com.google.firebase.remoteconfig

class ConfigUpdate(val updatedKeys: Set<String>)
