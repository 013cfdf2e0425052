// Stand-in for Firebase Installations (not served here): its background step does nothing.
package com.google.firebase.installations

class FirebaseInstallations {
    companion object {
        @JvmStatic
        fun d(installations: FirebaseInstallations) {
        }
    }
}
