// Stand-in for Firebase Sessions (not served here): an empty session event.
package com.google.firebase.sessions

class SessionEvent
