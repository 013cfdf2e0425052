// Stand-in for Unity Ads web-view bridge (not served here): an invocation with nothing to run.
package com.unity3d.services.core.webview.bridge

class Invocation
