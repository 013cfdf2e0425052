/*
 * Contract for an ad web view that takes visibility, consent and property updates and the error
 * handler, MRAID delegate and observer.
 */
package mraid;

import webview.WebViewObserver;

public interface AdViewBridge {
    void notifyPropertiesChange(boolean force);

    void setAdVisibility(boolean visible);

    void setConsentStatus(boolean consented, String status, String source, String message, String extra);

    void setErrorHandler(WebErrorHandler webErrorHandler);

    void setMraidDelegate(MraidDelegate mraidDelegate);

    void setWebViewObserver(WebViewObserver observer);
}
