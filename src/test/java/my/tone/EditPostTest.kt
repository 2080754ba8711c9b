/*
 * Robolectric tests of the post editor opened from the web page. A signed-in WebActivity receives
 * an editPost bridge call, and the Intent it starts is used to build EditPostActivity. The test
 * then drives photo choice, cropping and saving against ApiServer, whose posts map holds each
 * post's fields by id. The helpers run in a set order: storedPost seeds the post, signedInWeb sets
 * the device id and token, and openEditor follows. The editor's result is then handed back to
 * WebActivity so the page's applyFunction call can be checked.
 */
package my.tone

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import apistub.ApiServer
import com.theartofdev.edmodo.cropper.CropImageActivity
import java.io.File
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import my.tone.alert.AlertSelector
import my.tone.model.PostInfo
import my.tone.remote.service.RetrofitClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingWebView::class, FileImageDecoder::class])
class EditPostTest {
    private val app = RuntimeEnvironment.getApplication() as ToneApplication
    private lateinit var api: ApiServer

    @Before
    fun start() {
        // The device is reset before the API starts, so each test begins with no stored user or
        // files from an earlier test.
        freshDevice()
        api = startApi()
    }

    @After
    fun stop() {
        api.stop()
        // RetrofitClient is a process-wide object, so a token left here would be sent by every
        // request in the next test.
        RetrofitClient.setAuthorization(null)
    }


    private fun storedPost(id: String, text: String, photo: String?) {
        // Only a non-null photo adds a targetPhoto key, because ConcurrentHashMap rejects null
        // values. The stored authorization matches the token that signedInWeb's user message
        // carries.
        api.posts[id] = ConcurrentHashMap(mapOf("text" to text, "audio" to "a", "authorization" to "token-1") +
            (photo?.let { mapOf("targetPhoto" to it) } ?: emptyMap()))
    }

    /** WebActivity as SplashActivity leaves it, with the page's sign-in message received. */
    private fun signedInWeb(): WebActivity {
        // The ssaid is set before WebActivity is built, so every request the page triggers carries
        // the device header.
        RetrofitClient.setSsaid("device-1")
        return Robolectric.buildActivity(WebActivity::class.java).setup().get().apply {
            // This is the page's sign-in message. Its token-1 becomes the Authorization header
            // that the editor's save request uses.
            bridge.user("""{"username":"mina","language":"en","token":"token-1"}""")
        }
    }

    /** The page asks to edit a post; EditPostActivity opens on the Intent WebActivity starts. */
    private fun openEditor(web: WebActivity, json: String): Pair<Intent, EditPostActivity> {
        web.bridge.editPost(json)
        // Reading nextStartedActivityForResult removes it from the shadow's queue, so a later read
        // sees only newer starts.
        val started = shadowOf(web).nextStartedActivityForResult.intent
        assertEquals(EditPostActivity::class.java.name, started.component?.className)
        val edit = Robolectric.buildActivity(EditPostActivity::class.java, started).setup().get()
        // Gives the freshly built editor 100 ms of scheduled work to fill its views from the post
        // JSON before the test reads them.
        advance(100)
        return started to edit
    }

    private fun choosePhotoOption(edit: EditPostActivity, imageButton: Int, option: Int): AlertSelector {
        // Tapping the image button shows an AlertSelector tagged "photo". onSelected takes the
        // option's label text, so the choice is made through getString of the resource.
        edit.findViewById<View>(imageButton).performClick()
        advance(100)
        val selector = edit.supportFragmentManager.findFragmentByTag("photo") as AlertSelector
        selector.onSelected(edit.getString(option))
        return selector
    }

    private fun save(edit: EditPostActivity) {
        // The save button is found by position, as the third child (index 2) of tc_ll. Reordering
        // that layout's children would make this click hit another view.
        edit.findViewById<LinearLayout>(R.id.tc_ll).getChildAt(2).performClick()
        // The editor finishes only after the save call returns, so once this wait ends the
        // ApiServer map already holds the edit.
        waitUntil { edit.isFinishing }
    }

    @Test
    fun editedTextAndCroppedPhotoReachTheApiAndThePageHearsOfIt() {
        storedPost("7", "old text", null)
        val web = signedInWeb()
        // The JSON carries no targetPhotoUrl, so the editor starts without a photo and offers
        // non_image_iv for adding one.
        val (editIntent, edit) = openEditor(web, """{"id":"7","text":"old text","audioUrl":"/audio/7.m4a"}""")
        val textView = edit.findViewById<EditText>(R.id.text_et)
        assertEquals("old text", textView.text.toString())
        textView.setText("edited")

        // gallery pick -> crop screen -> cropped picture back
        choosePhotoOption(edit, R.id.non_image_iv, R.string.gallery)
        val picture = File(app.cacheDir, "picked.jpg").apply {
            // Writes a real 40x30 JPEG to stand as the gallery pick, so the crop screen has an
            // image it can decode.
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        // The first queued start is the gallery pick. Answering it with the file's Uri makes the
        // editor start the crop screen next.
        shadowOf(edit).receiveResult(shadowOf(edit).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        val cropRequest = shadowOf(edit).nextStartedActivityForResult.intent
        val crop = Robolectric.buildActivity(CropImageActivity::class.java, cropRequest).setup().get()
        // The real CropImageActivity runs on the request, and its result code and Intent are
        // handed back to the editor unchanged.
        shadowOf(edit).receiveResult(cropRequest, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        advance(100)

        save(edit)
        val post = api.posts.getValue("7")
        assertEquals("edited", post["text"])
        // targetPhoto must be Base64 that decodes to some bytes; the content of the picture is not
        // checked.
        assertTrue(Base64.getDecoder().decode(post.getValue("targetPhoto")).isNotEmpty())
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
        assertEquals("7", shadowOf(edit).resultIntent.getParcelableExtra<PostInfo>("postInfo")?.id)

        // The result goes back under the same Intent that WebActivity started, so it matches the
        // pending request in WebActivity's shadow.
        shadowOf(web).receiveResult(editIntent, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        waitUntil { sentToPage("editPost").isNotEmpty() }
        // The page hears only the edited post's id, wrapped as a quoted JSON string.
        assertEquals(listOf("javascript:applyFunction('editPost', '{\"id\":\"7\"}')"), sentToPage("editPost"))
    }

    @Test
    fun playingThePostsVoiceAgainOrLeavingFreesThePlayer() {
        val url = "http://127.0.0.1/audio/9.m4a"
        // MediaInfo(3000, 0) gives the audio URL a 3000 ms duration with no preparing delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(3000, 0))
        val web = signedInWeb()
        web.bridge.editPost("""{"id":"9","text":"voice","audioUrl":"$url"}""")
        // The controller is kept rather than using openEditor, so the test can later drive the
        // editor through pause, stop and destroy.
        val editor = Robolectric.buildActivity(EditPostActivity::class.java, shadowOf(web).nextStartedActivityForResult.intent).setup()
        val play = editor.get().findViewById<ImageView>(R.id.play_iv)
        play.performClick()
        // This is the first player, taken before its playback runs out.
        val finished = editor.get().mediaPlayer!!
        // 3100 ms is past the 3000 ms duration, so playback completes and the button goes back to
        // icon_play_border.
        advance(3100)
        assertEquals(R.drawable.icon_play_border, shadowOf(play.drawable).createdFromResId)
        play.performClick()
        advance(100)
        // The second tap starts a new player, and the finished one must reach END, the state after
        // release.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(finished).state)

        val playing = editor.get().mediaPlayer!!
        // Leaving the screen must release the player that is still playing.
        editor.pause().stop().destroy()
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).state)
    }

    @Test
    fun removingTheAttachedPhotoDeletesItFromThePost() {
        storedPost("8", "with photo", "old-photo")
        val web = signedInWeb()
        // Because the post has a photo, the editor shows edit_iv instead of non_image_iv, and that
        // button's menu offers removal.
        val (_, edit) = openEditor(web, """{"id":"8","text":"with photo","targetPhotoUrl":"${File(app.cacheDir, "none.jpg").toURI()}"}""")

        val selector = choosePhotoOption(edit, R.id.edit_iv, R.string.remove_attachment)
        assertTrue(selector.items.contains(edit.getString(R.string.remove_attachment)))
        save(edit)
        val post = api.posts.getValue("8")
        // After removal the stored post has no targetPhoto key at all, while its text is kept.
        assertFalse(post.containsKey("targetPhoto"))
        assertEquals("with photo", post["text"])
    }
}
