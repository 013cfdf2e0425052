// Stand-in for a Vungle executor task (not served here).
package com.vungle.ads.internal.executor

class l_2
