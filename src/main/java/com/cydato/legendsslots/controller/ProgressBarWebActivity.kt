/*
 * Shows the page named by the "web" intent extra in a WebView, with a thin progress bar that
 * appears while the page loads and hides shortly after loading reaches 100. Two WebViewClients
 * route navigation. In the main view, non-http links, and links that leave the app's own sites, go
 * to an outside app. A popup window gets a throwaway WebView whose first navigation opens a new
 * instance of this activity. JavaScript bridges are attached only when the start address is one of
 * the app's own pages, and teardown cancels any pending hide and destroys the WebView.
 */
package com.cydato.legendsslots.controller

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import bridge.ActivityJsInterface
import bridge.JsInterface
import com.cydato.legendsslots.R
import com.cydato.legendsslots.databinding.ActivityProgressBarWebBinding
import com.cydato.legendsslots.view.BaseActivity

class ProgressBarWebActivity : BaseActivity<ActivityProgressBarWebBinding>() {

    @JvmField
    var progressBar: ProgressBar? = null

    /**
     * Bound to the looper of the thread that runs onBindingCreated; it stays null if that thread
     * has no looper, and then the bar is never hidden after loading.
     */
    @JvmField
    var handler: Handler? = null

    @JvmField
    var url: String? = null

    @JvmField
    val hideProgressRunnable: Runnable = Runnable {
        progressBar?.visibility = View.GONE
    }

    override fun onBindingCreated(binding: ActivityProgressBarWebBinding) {
        url = intent.getStringExtra("web")
        // Built in code, full width and 10 pixels high, appended to the root layout and kept
        // hidden until loading starts.
        progressBar = ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal)
        progressBar?.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 10)
        progressBar?.visibility = View.GONE
        binding.root.addView(progressBar)
        handler = Looper.myLooper()?.let {
            Handler(it)
        }

        binding.webView.settings.apply {
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            mediaPlaybackRequiresUserGesture = false
            javaScriptEnabled = true
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
            useWideViewPort = true
            loadWithOverviewMode = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            javaScriptCanOpenWindowsAutomatically = true
            domStorageEnabled = true
            allowFileAccess = true
            setSupportMultipleWindows(true)
        }
        binding.webView.webViewClient = ExternalLinkClient()
        binding.webView.webChromeClient = ChromeClient()
        // A missing extra becomes the text "null" here, and isOwnPage parses that same text.
        binding.webView.loadUrl(url.toString())
        if (isOwnPage(url)) {
            binding.webView.addJavascriptInterface(JsInterface(), "androidJs")
            binding.webView.addJavascriptInterface(ActivityJsInterface(this), "Android")
            binding.webView.addJavascriptInterface(JsInterface(), "android")
        }

    }

    // The app's own pages (R.array.web_pages): only a screen opened on one gets the JavaScript
    // interfaces, and it sends links to other sites out.
    private fun isOwnPage(address: String?): Boolean {
        val page = Uri.parse(address.toString())
        return resources.getStringArray(R.array.web_pages).any {
            // Only scheme and authority are compared, so any path on an own host counts, while the
            // same host under another scheme, such as http against https, does not.
            Uri.parse(it).let { own -> own.scheme == page.scheme && own.authority == page.authority }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a pending hide so the runnable cannot touch the bar after the activity is gone;
        // the WebView is then blanked before it is destroyed.
        handler?.removeCallbacks(hideProgressRunnable)
        binding.root.removeView(progressBar)
        binding.webView.loadUrl("about:blank")
        binding.webView.destroy()
    }

    inner class ChromeClient : WebChromeClient() {
        override fun onCreateWindow(
            view: WebView?, isDialog: Boolean, hasUserGesture: Boolean, message: Message?
        ): Boolean {
            val popWebView = WebView(this@ProgressBarWebActivity)
            // The transport carried by the message hands the new WebView back to the page that
            // asked for a window, and sendToTarget completes that handoff.
            val transport = message?.obj as WebView.WebViewTransport
            transport.webView = popWebView
            message.sendToTarget()
            popWebView.webViewClient = PopupWebViewClient()
            return true
        }

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            // Example: progress 40 shows a hidden bar and sets it to 40, while progress 100 sets
            // it to 100 and hides it 200 ms later.
            if (newProgress == 100) {
                progressBar?.progress = 100
                handler?.postDelayed(hideProgressRunnable, 200)
            } else {
                if (progressBar?.visibility == View.GONE) {
                    progressBar?.visibility = View.VISIBLE
                }
            }
            progressBar?.progress = newProgress
            super.onProgressChanged(view, newProgress)
        }
    }

    inner class PopupWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(
            view: WebView?, request: WebResourceRequest?
        ): Boolean {
            val newWebViewActivityIntent =
                Intent(this@ProgressBarWebActivity, ProgressBarWebActivity::class.java).apply {
                    putExtra("web", request?.url.toString())
                }
            startActivity(newWebViewActivityIntent)
            return true
        }
    }

    inner class ExternalLinkClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(
            view: WebView?, request: WebResourceRequest?
        ): Boolean {
            val url = request?.url.toString()
            try {
                if (!url.startsWith("http") && !url.startsWith("https")
                    || isOwnPage(this@ProgressBarWebActivity.url) && !isOwnPage(url)) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    startActivity(intent)
                    return true
                }
            } catch (_: Exception) {
                // A link that no app can open is dropped, because returning true keeps the WebView
                // from loading it.
                return true
            }
            view?.loadUrl(url)
            // The link was loaded by hand just above, so returning true keeps the WebView from
            // loading it a second time.
            return true
        }
    }
}
