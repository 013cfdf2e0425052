// Stand-in for Firebase Sessions (not served here): encodes an event as the bytes of its text; nothing is sent.
package com.google.firebase.sessions

class EventGDTLogger {
    companion object {
        @JvmStatic
        fun a(logger: EventGDTLogger, event: SessionEvent): ByteArray = event.toString().toByteArray()
    }
}
