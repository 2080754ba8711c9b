/*
 * Robolectric tests of bridge calls that reach device features: push notification permission and
 * token, microphone permission, audio focus for background play, and pull-to-refresh. bridge
 * builds WebActivity through a kept controller, so lifecycle steps can be driven later, and takes
 * the AndroidBridge registered on the webview as "Android". Only the push tests start an
 * ApiServer, so api stays null elsewhere and tearDown stops it only when set.
 */
package my.tone

import android.Manifest
import android.app.NotificationManager
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.SystemClock
import android.view.MotionEvent
import android.webkit.WebView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import apistub.ApiServer
import com.google.firebase.messaging.FirebaseMessaging
import com.gun0912.tedpermission.TedPermissionActivity
import my.tone.remote.service.RetrofitClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingWebView::class])
class PageDeviceTest {
    private val app = RuntimeEnvironment.getApplication() as ToneApplication
    private var api: ApiServer? = null
    private lateinit var controller: ActivityController<WebActivity>
    private lateinit var webview: WebView

    @After
    fun tearDown() {
        api?.stop()
        RetrofitClient.setAuthorization(null)
    }

    private fun bridge(): AndroidBridge {
        controller = Robolectric.buildActivity(WebActivity::class.java).setup()
        webview = controller.get().findViewById(R.id.webview)
        return shadowOf(webview).getJavascriptInterface("Android") as AndroidBridge
    }

    @Test
    fun pushAuthSendsTheGrantTheTokenReachesTheApiAndAnApiErrorIsShown() {
        val api = startApi().also { api = it }
        // The token set here is the key ApiServer stores the push code under.
        RetrofitClient.setAuthorization("token-16")
        val bridge = bridge()
        bridge.appPushAuth("{}")
        waitUntil { api.pushCodes.isNotEmpty() }
        // The reply format has spaces around the colon, and the value is the string "true", not a
        // boolean.
        assertEquals("javascript:applyFunction('appPushAuth', '{\"value\" : \"true\"}')", sentToPage("appPushAuth").single())
        // The code sent to the API is the Firebase messaging token.
        assertEquals(FirebaseMessaging.getInstance(app).getToken(), api.pushCodes["token-16"])

        api.ban("token-16")
        bridge.appPushAuth("{}")
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        // Once the token is banned, the API's error reply is shown as a toast with the server's
        // message.
        assertEquals("this user is banned", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun pushAuthWithNotificationsOffSendsFalseAndNoCode() {
        val api = startApi().also { api = it }
        RetrofitClient.setAuthorization("token-16")
        // With notifications turned off, the page hears false and no push code is sent.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        bridge().appPushAuth("{}")
        waitUntil { sentToPage("appPushAuth").isNotEmpty() }
        assertEquals("javascript:applyFunction('appPushAuth', '{\"value\" : \"false\"}')", sentToPage("appPushAuth").single())
        assertTrue(api.pushCodes.isEmpty())
    }

    @Test
    fun mikeAuthSendsTheGrant() {
        val bridge = bridge()
        bridge.requestMikeAuth("{}")
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(TedPermissionActivity::class.java.name, intent.component?.className)
        // Only create() is run, so the permission request can be answered by hand with every
        // permission denied.
        val asking = Robolectric.buildActivity(TedPermissionActivity::class.java, intent).create().get()
        val request = shadowOf(asking).lastRequestedPermission
        asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        waitUntil { sentToPage("requestMikeAuth").isNotEmpty() }

        // Both permissions are granted up front, so the second request answers true without
        // showing the permission screen.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        bridge.requestMikeAuth("{}")
        waitUntil { sentToPage("requestMikeAuth").size == 2 }
        assertEquals(
            listOf(
                "javascript:applyFunction('requestMikeAuth', '{\"value\" : \"false\"}')",
                "javascript:applyFunction('requestMikeAuth', '{\"value\" : \"true\"}')"
            ),
            sentToPage("requestMikeAuth")
        )
    }

    @Test
    fun backgroundPlayTakesAndDropsAudioFocusAndReportsItsLoss() {
        val audio = shadowOf(app.getSystemService(AudioManager::class.java))
        val bridge = bridge()
        bridge.backgroundPlay("""{"value":true}""")
        val request = audio.lastAudioFocusRequest
        assertEquals(AudioManager.AUDIOFOCUS_GAIN, request.durationHint)
        controller.pause()
        // While background play is on, pausing the activity must not pause the webview, so audio
        // keeps playing.
        assertFalse(shadowOf(webview).wasOnPauseCalled())
        controller.resume()

        bridge.backgroundPlay("""{"value":false}""")
        // Turning background play off abandons the very focus request that was made.
        assertSame(request.audioFocusRequest, audio.lastAbandonedAudioFocusRequest)

        bridge.backgroundPlay("""{"value":true}""")
        // Losing focus tells the page false and turns background play off, so the next pause does
        // pause the webview.
        audio.lastAudioFocusRequest.listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS)
        waitUntil { sentToPage("backgroundPlay").isNotEmpty() }
        assertEquals("javascript:applyFunction('backgroundPlay', '{\"value\" : \"false\"}')", sentToPage("backgroundPlay").single())
        controller.pause()
        assertTrue(shadowOf(webview).wasOnPauseCalled())
    }

    /**
     * A finger dragging the page down shows the spinner. Robolectric draws no frames, so the
     * spinner's animation never ends and calls the listener the activity set: that step is done here.
     */
    private fun pull(swipe: SwipeRefreshLayout) {
        val start = SystemClock.uptimeMillis()
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 200f,
                MotionEvent.ACTION_MOVE to 1200f, MotionEvent.ACTION_UP to 1200f)) {
            // A drag from y 10 to y 1200 at x 100 goes far enough past the trigger distance to
            // start refreshing.
            swipe.dispatchTouchEvent(MotionEvent.obtain(start, SystemClock.uptimeMillis(), action, 100f, y, 0))
        }
        assertTrue(swipe.isRefreshing)
        // mListener is a private field of SwipeRefreshLayout, read by reflection. A library
        // release that renames it breaks this helper.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe)
        (listener as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    @Test
    fun scrollUpRefreshSwitchesPullToRefreshAndAPullReloads() {
        val bridge = bridge()
        val swipe = controller.get().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
        bridge.scrollUpRefresh("""{"active":"false"}""")
        assertFalse(swipe.isEnabled)
        bridge.scrollUpRefresh("""{"active":"true"}""")
        assertTrue(swipe.isEnabled)

        pull(swipe)
        assertEquals(1, shadowOf(webview).reloadInvocations)
        // One pull reloads the webview once and then clears the spinner.
        assertFalse(swipe.isRefreshing)
    }
}
