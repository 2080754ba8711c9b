package my.tone

import android.webkit.WebView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The README's start command: launches SplashActivity under Robolectric with the API stand-in
 * running, and prints where the user lands. Not part of the test suite (surefire runs *Test only).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingWebView::class])
class StartApp {
    @Test
    fun start() {
        val api = startApi()
        try {
            // setup() runs the splash screen through resume, which is where it starts its next
            // screen.
            Robolectric.buildActivity(SplashActivity::class.java).setup()
            // Robolectric only records the started intent and launches nothing, so WebActivity is
            // built by hand from that same intent.
            val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            println("SplashActivity opened ${next.component?.shortClassName}")
            val web = Robolectric.buildActivity(WebActivity::class.java, next).setup().get()
            val webview = web.findViewById<WebView>(R.id.webview)
            println("${web.javaClass.simpleName} shows ${shadowOf(webview).lastLoadedUrl}, API stand-in at ${System.getProperty("tone.api.url")}")
        } finally {
            // The server is stopped in finally, so its port is freed even when a screen throws.
            api.stop()
        }
    }
}
