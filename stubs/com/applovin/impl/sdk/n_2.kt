// Stand-in for an AppLovin SDK internal (the SDK's core object, not served here): holds nothing.
package com.applovin.impl.sdk

class n_2
