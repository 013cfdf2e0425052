// Stand-in for Firebase (not served here): the Firebase entry object that the ktx extensions hang off.
package com.google.firebase.ktx

object Firebase
