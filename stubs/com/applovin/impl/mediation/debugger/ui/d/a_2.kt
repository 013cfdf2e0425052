// Stand-in for AppLovin's mediation debugger list item (not served here): holds nothing.
package com.applovin.impl.mediation.debugger.ui.d

class a_2
