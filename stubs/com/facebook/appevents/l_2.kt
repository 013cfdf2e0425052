// Stand-in for a Facebook app-events settings listener (not served here): it is queued and never called.
package com.facebook.appevents

class l_2
