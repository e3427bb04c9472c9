/*
 * Checks ProgressBarWebActivity, which is always opened with a "web" extra, and the main screen's
 * side buttons that open it. A page on example.com gets the three JavaScript interfaces with mixed
 * content never allowed, while a page on elsewhere.example gets none. The progress bar hides 200
 * ms after reaching 100 and leaves its parent on destroy. Links on example.com load in place,
 * while other schemes and hosts leave as ACTION_VIEW intents, and a new window hands its link to a
 * new web screen.
 */
package com.cydato.legendsslots

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import bridge.ActivityJsInterface
import bridge.JsInterface
import com.cydato.legendsslots.controller.MainActivity
import com.cydato.legendsslots.controller.ProgressBarWebActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebTest {

    private val page = "https://example.com/page"
    private fun open(url: String) = Robolectric.buildActivity(ProgressBarWebActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), ProgressBarWebActivity::class.java).putExtra("web", url)).setup()
    /**
     * JUnit makes a new instance for each test method, so each test gets a freshly set-up screen.
     */
    private val controller = open(page)
    private val activity = controller.get()
    private val webView = activity.binding.webView

    /**
     * A minimal main-frame GET request, as the request overload of shouldOverrideUrlLoading takes.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    private fun assertStartedWebScreen(intent: Intent, url: String) {
        assertEquals(ProgressBarWebActivity::class.java.name, intent.component!!.className)
        assertEquals(url, intent.getStringExtra("web"))
    }

    @Test
    fun eachSideButtonOpensItsPage() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val pages = main.resources.getStringArray(R.array.web_pages)
        main.binding.rightButton.performClick()
        // The right button opens page 0 of web_pages and the left button opens page 1.
        assertStartedWebScreen(shadowOf(main).nextStartedActivity, pages[0])
        main.binding.leftButton.performClick()
        assertStartedWebScreen(shadowOf(main).nextStartedActivity, pages[1])
    }

    @Test
    fun webScreenLoadsItsPageWithTheThreeInterfaces() {
        val web = shadowOf(webView)
        assertEquals(page, web.lastLoadedUrl)
        assertTrue(web.getJavascriptInterface("androidJs") is JsInterface)
        assertTrue(web.getJavascriptInterface("android") is JsInterface)
        assertEquals(activity, (web.getJavascriptInterface("Android") as ActivityJsInterface).activity)
        // MIXED_CONTENT_NEVER_ALLOW stops an https page from loading http resources.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.settings.mixedContentMode)
        // A page on another host loads with none of the three interfaces.
        val foreign = shadowOf(open("https://elsewhere.example/").get().binding.webView)
        assertEquals("https://elsewhere.example/", foreign.lastLoadedUrl)
        assertNull(foreign.getJavascriptInterface("Android"))
        assertNull(foreign.getJavascriptInterface("android"))
        assertNull(foreign.getJavascriptInterface("androidJs"))
    }

    @Test
    fun progressBarShowsWhileLoadingThenHides() {
        val bar = activity.progressBar!!
        // The chrome client is called directly; a progress of 40 keeps the bar visible.
        webView.webChromeClient!!.onProgressChanged(webView, 40)
        assertEquals(View.VISIBLE, bar.visibility)
        webView.webChromeClient!!.onProgressChanged(webView, 100)
        // After reaching 100 the bar is still shown at 199 ms and gone at 200 ms, so it hides 200
        // ms later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(199))
        assertEquals(View.VISIBLE, bar.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        assertEquals(View.GONE, bar.visibility)
        // Destroying the activity removes the bar from its parent.
        controller.destroy()
        assertNull(bar.parent)
    }

    @Test
    fun otherSchemesAndSitesGoOutWhileOwnPagesLoadInPlace() {
        // A tel: link returns true, so the WebView doesn't load it, and it leaves as an
        // ACTION_VIEW intent with the same data.
        assertTrue(webView.webViewClient.shouldOverrideUrlLoading(webView, request("tel:123")))
        val out = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, out.action)
        assertEquals("tel:123", out.dataString)
        // A link on example.com loads in the WebView, and no intent is started.
        webView.webViewClient.shouldOverrideUrlLoading(webView, request("https://example.com/next"))
        assertEquals("https://example.com/next", shadowOf(webView).lastLoadedUrl)
        assertNull(shadowOf(activity).nextStartedActivity)
        // Another host is handed out as well, and the WebView keeps its last page.
        assertTrue(webView.webViewClient.shouldOverrideUrlLoading(webView, request("https://elsewhere.example/")))
        assertEquals("https://elsewhere.example/", shadowOf(activity).nextStartedActivity.dataString)
        assertEquals("https://example.com/next", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun aNewWindowOpensItsLinkInANewWebScreen() {
        // onCreateWindow receives a message whose obj is a WebViewTransport; the client puts the
        // popup WebView in it, and the test reads it back.
        val transport = webView.WebViewTransport()
        webView.webChromeClient!!.onCreateWindow(webView, false, true,
            Handler(Looper.getMainLooper()).obtainMessage(0, transport))
        val popup: WebView = transport.webView
        // The popup's link starts a new ProgressBarWebActivity with that URL as its extra.
        popup.webViewClient.shouldOverrideUrlLoading(popup, request("https://example.com/window"))
        assertStartedWebScreen(shadowOf(activity).nextStartedActivity, "https://example.com/window")
    }
}
