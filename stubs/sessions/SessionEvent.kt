// Stand-in for a Facebook SDK instrumentation class (not served here): only its name is used, as a crash-shield key.
package sessions

class SessionEvent
