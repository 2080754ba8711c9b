/*
 * Robolectric tests of app start-up. launch builds SplashActivity, checks that it finishes and
 * started WebActivity, and then builds WebActivity from that very Intent. A first run must pass
 * the device's ANDROID_ID to RetrofitClient and load FIRST_LINK, while a stored user must restore
 * the saved token and load WEB_LINK.
 */
package my.tone

import android.provider.Settings
import android.webkit.WebView
import org.robolectric.RuntimeEnvironment
import my.tone.remote.service.RetrofitClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingWebView::class])
class LaunchTest {
    private val app = RuntimeEnvironment.getApplication() as ToneApplication

    private fun launch(): WebActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertTrue(splash.isFinishing)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(WebActivity::class.java.name, next.component?.className)
        return Robolectric.buildActivity(WebActivity::class.java, next).setup().get()
    }

    @Test
    fun firstRunOpensTheSignInPageAndSendsTheAppVersion() {
        // ANDROID_ID is set before launch, because the splash screen reads it into
        // RetrofitClient's ssaid.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        val web = launch()
        val webview = web.findViewById<WebView>(R.id.webview)
        assertEquals("device-1", RetrofitClient.getSsaid())
        assertEquals(BuildConfig.FIRST_LINK, RecordingWebView.loaded.first())
        assertTrue(shadowOf(webview).getJavascriptInterface("Android") is AndroidBridge)

        // The page-finished callback is invoked by hand. The appVersion call is expected only
        // after it.
        shadowOf(webview).webViewClient.onPageFinished(webview, BuildConfig.FIRST_LINK)
        waitUntil { RecordingWebView.loaded.contains("javascript:appVersion('android ${BuildConfig.VERSION_NAME}')") }
    }

    @Test
    fun storedUserOpensTheMainPageWithTheStoredToken() {
        PreferenceManager(app).apply { username = "mina"; token = "token-1" }
        launch()
        assertEquals("token-1", RetrofitClient.getAuthorization())
        // last() is used because the main page is the final URL loaded, and other loads may come
        // before it.
        assertEquals(BuildConfig.WEB_LINK, RecordingWebView.loaded.last())
    }
}
