// Stand-in for AppLovin's mediation debugger list cell (not served here): holds nothing.
package com.applovin.impl.mediation.debugger.ui.d

class c_2
