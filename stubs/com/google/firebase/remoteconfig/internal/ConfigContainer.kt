// Stand-in for Firebase Remote Config internals (not served here): an empty config container.
package com.google.firebase.remoteconfig.internal

class ConfigContainer
