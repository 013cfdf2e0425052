/*
 * Receives WebView failures: load errors with a fatal flag, an unresponsive render process, and a
 * gone render process.
 */
package mraid;

import android.webkit.WebView;
import android.webkit.WebViewRenderProcess;

public interface WebErrorHandler {
    void onReceivedError(String error, boolean isFatal);

    void onRenderProcessUnresponsive(WebView webView, WebViewRenderProcess webViewRenderProcess);

    boolean onWebRenderingProcessGone(WebView webView, Boolean crashed);
}
