package com.jallavan.junkfiles.mireria.junk.dradavo.web

import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.RelativeLayout
import browser.AppWebViewClient
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import app.battery2.TaggedHolder

class WebViewActivity : androidx.appcompat.app.AppCompatActivity() {
    lateinit var binding: TaggedHolder

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing intent or "url" extra becomes an empty string, which is still passed to
        // loadUrl below.
        val url = intent?.getStringExtra("url") ?: ""
        val view: View = layoutInflater.inflate(R.layout.activity_web_view, null, false)
        // If the lookup returns null, creation stops with an exception that names the missing view
        // id.
        val webView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.web_view) as WebView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.web_view)
            )
        // The inflated root must be a RelativeLayout, or this cast throws.
        val layout = view as RelativeLayout
        binding = TaggedHolder(13, layout, webView, false)
        setContentView(layout)
        with(binding.secondary as WebView) {
            settings.apply {
                javaScriptEnabled = false
                useWideViewPort = true
                loadWithOverviewMode = true
                setSupportZoom(true)
                builtInZoomControls = true
                displayZoomControls = false
                // A cached copy is used whenever one exists, even if stale; the network is used
                // only otherwise.
                cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
                allowFileAccess = false
                javaScriptCanOpenWindowsAutomatically = false
                loadsImagesAutomatically = true
            }

            webViewClient = AppWebViewClient()
            loadUrl(url)
        }
    }
}
