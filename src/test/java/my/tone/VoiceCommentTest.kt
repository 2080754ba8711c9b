/*
 * Exercises voice recording driven by the page through the JavaScript bridge: the dialog that
 * records up to a given duration, plays back and sends, its countdown, its cancel paths, and the
 * in-page start, complete and cancel calls. A MediaRecorder shadow writes a fixed byte array to
 * the app's output path on stop, so a test can decode the Base64 the page received and compare it
 * with those bytes. Each test builds a WebActivity, takes the "Android" interface from its
 * WebView, and reads the bridge's replies from the javascript: URLs that RecordingWebView kept.
 */
package my.tone

import android.Manifest
import android.media.MediaRecorder
import android.util.Base64
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import java.io.File
import my.tone.alert.VoiceBottomRecorder
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaRecorder
import org.robolectric.shadows.util.DataSource

/** Like the real recorder, leaves audio at the output path the app chose once it is stopped. */
@Implements(MediaRecorder::class)
class FileWritingMediaRecorder : ShadowMediaRecorder() {
    /**
     * Writes the bytes after the base stop, and keeps the path so that tests can register it with
     * ShadowMediaPlayer and later check whether the app deleted the file.
     */
    @Implementation
    override fun stop() {
        super.stop()
        File(outputPath).writeBytes(AUDIO)
        lastPath = outputPath
    }

    companion object {
        /**
         * toByte wraps, so the 6000 bytes repeat 0..127 then -128..-1, and chunks joined in the
         * wrong order fail the comparison.
         */
        val AUDIO = ByteArray(6000) { it.toByte() }
        var lastPath: String? = null
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingWebView::class, FileWritingMediaRecorder::class])
class VoiceCommentTest {
    private val app = RuntimeEnvironment.getApplication() as ToneApplication
    private lateinit var web: WebActivity

    @Before
    fun forgetLastRecording() {
        // lastPath is static, so clearing it stops a test from checking a file left by an earlier
        // test.
        FileWritingMediaRecorder.lastPath = null
    }

    /**
     * Also sets web, which dialog() reads, so bridge() must run before dialog() is used.
     */
    private fun bridge(): AndroidBridge {
        web = Robolectric.buildActivity(WebActivity::class.java).setup().get()
        return shadowOf(web.findViewById<WebView>(R.id.webview)).getJavascriptInterface("Android") as AndroidBridge
    }

    private fun dialog() = web.supportFragmentManager.findFragmentByTag("voice_comment") as VoiceBottomRecorder?

    private fun button(view: View, text: String) =
        ArrayList<View>().also { view.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.single()

    /**
     * Takes the text between "key":" and the next quote, so it reads only string values with no
     * escaped quotes. With {"id":"c7","action":"complete"} and key action, it returns complete.
     */
    private fun valueOf(js: String, key: String) = js.substringAfter("\"$key\":\"").substringBefore("\"")

    @Test
    fun dialogRecordsUpToTheDurationPlaysAndSendsTheVoiceInChunks() {
        freshDevice()
        PreferenceManager(app).username = "mina"
        bridge().voiceRecord("""{"id":"c7","duration":3,"endText":"done","completeButtonText":"Send"}""")
        advance(100)
        val view = dialog()!!.requireView()
        val record = view.findViewById<View>(R.id.main_record_view)

        record.performClick()
        advance(4000)
        assertEquals("done", view.findViewById<TextView>(R.id.state_tv).text.toString())

        // Registers the recorded file as a 3000 ms source, so the second click on the same view
        // can start playback.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(FileWritingMediaRecorder.lastPath), ShadowMediaPlayer.MediaInfo(3000, 0))
        record.performClick()
        advance(100)
        assertEquals(R.drawable.icon_stop_red, shadowOf(view.findViewById<ImageView>(R.id.play_state_iv).drawable).createdFromResId)

        button(view, "Send").performClick()
        waitUntil { sentToPage("voiceRecord").isNotEmpty() }
        val chunks = sentToPage("pushChunkData").map { valueOf(it, "value") }
        // The 6000 bytes arrive in exactly two pushChunkData calls, and their values joined in
        // order must decode back to AUDIO.
        assertEquals(2, chunks.size)
        assertArrayEquals(FileWritingMediaRecorder.AUDIO, Base64.decode(chunks.joinToString(""), Base64.DEFAULT))
        assertEquals("c7", valueOf(sentToPage("voiceRecord").single(), "id"))
        assertEquals("complete", valueOf(sentToPage("voiceRecord").single(), "action"))
        assertEquals(null, dialog())
    }

    @Test
    fun recordingCountsDown() {
        freshDevice()
        PreferenceManager(app).username = "mina"
        bridge().voiceRecord("""{"id":"c7","duration":3,"progressText":"rec"}""")
        advance(100)
        dialog()!!.requireView().findViewById<View>(R.id.main_record_view).performClick()
        advance(2000)
        assertEquals("rec(1)", dialog()!!.requireView().findViewById<TextView>(R.id.state_tv).text.toString())
        // The progress percentage is compared with a tolerance of 4, because the timer ticks need
        // not line up exactly with the 2000 ms the looper ran.
        assertEquals(62.5f, dialog()!!.viewmodel.percentTimer.value!!, 4f)
    }

    @Test
    fun backKeyAndCloseButtonEachSendOneCancel() {
        val bridge = bridge()
        bridge.voiceRecord("""{"id":"c8","duration":3}""")
        advance(100)
        // Both the down and the up event are sent, as a real key press would send them.
        dialog()!!.dialog!!.apply {
            dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        }
        advance(100)
        assertEquals(listOf("cancel"), sentToPage("voiceRecord").map { valueOf(it, "action") })
        assertEquals(null, dialog())

        bridge.voiceRecord("""{"id":"c9","duration":3,"closeable":true}""")
        advance(100)
        button(dialog()!!.requireView(), app.getString(R.string.cancel)).performClick()
        advance(100)
        assertEquals(listOf("cancel", "cancel"), sentToPage("voiceRecord").map { valueOf(it, "action") })
        assertEquals(null, dialog())
    }

    @Test
    fun inPageCommentRecordsSendsTheFileAndDeletesItOrCancels() {
        // The in-page flow records without the dialog, so record and storage permissions are
        // granted first.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val bridge = bridge()
        bridge.startVoiceComment("{}")
        waitUntil { sentToPage("startVoiceComment").isNotEmpty() }
        bridge.completeVoiceComment("{}")
        waitUntil { sentToPage("completeVoiceComment").isNotEmpty() }
        val sent = valueOf(sentToPage("completeVoiceComment").single(), "base64")
        assertArrayEquals(FileWritingMediaRecorder.AUDIO, Base64.decode(sent, Base64.DEFAULT))
        // After the page receives the audio, the recording file must already be gone.
        assertFalse(File(FileWritingMediaRecorder.lastPath!!).exists())

        bridge.startVoiceComment("{}")
        waitUntil { sentToPage("startVoiceComment").size == 2 }
        bridge.cancelVoiceComment("{}")
        waitUntil { sentToPage("cancelVoiceComment").isNotEmpty() }
        assertFalse(File(FileWritingMediaRecorder.lastPath!!).exists())
        // Cancel sends no completeVoiceComment, so only the one from the first round remains.
        assertEquals(1, sentToPage("completeVoiceComment").size)
    }
}
