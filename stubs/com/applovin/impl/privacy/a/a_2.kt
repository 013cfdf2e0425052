// Stand-in for AppLovin's consent flow result (not served here): holds nothing.
package com.applovin.impl.privacy.a

class a_2
