/*
 * Robolectric tests of recording and posting. setUp signs in as rec-c with token-c in both
 * PreferenceManager and RetrofitClient. Tests build MainActivity with topic extras ("7", "Rainy
 * days") and read the current screen as the NavHostFragment's primaryNavigationFragment. Posting
 * tests jump to PostingFragment with a prepared RecordEntity and run real crop and media-player
 * steps. The results are checked in ApiServer's posts, Room rows and the activity result.
 */
package my.tone

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import apistub.ApiServer
import com.gun0912.tedpermission.TedPermissionActivity
import com.theartofdev.edmodo.cropper.CropImageActivity
import my.tone.alert.AlertSelector
import my.tone.record.PostingFragment
import my.tone.record.PostingFragmentArgs
import my.tone.record.RecordFragment
import my.tone.record.RecordFragmentDirections
import my.tone.record.db.RecordEntity
import my.tone.record.db.RecordRoomDatabase
import my.tone.remote.service.RetrofitClient
import my.tone.viewmodel.RecordViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.util.Date

/** Jobs 4-6: record from the page, record a voice, post it (the 200-char rule in it); the countdown; a banned user. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingWebView::class, FileImageDecoder::class])
class RecordAndPostTest {
    private val app = RuntimeEnvironment.getApplication() as ToneApplication
    private var api: ApiServer? = null

    /** Signed in, as the page's user message leaves the app; the device has external storage for recordings. */
    @Before
    fun signedIn() {
        signIn("token-c")
        freshDevice()
    }

    @After
    fun stopApi() {
        api?.stop()
        RetrofitClient.setAuthorization(null)
    }

    private fun navHost(main: MainActivity) =
        main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    private fun mainWithTopic(): MainActivity = Robolectric.buildActivity(MainActivity::class.java,
        Intent(app, MainActivity::class.java).putExtra("id", "7").putExtra("text", "Rainy days")).setup().get()

    private fun recordsOf(username: String): List<RecordEntity> = off { RecordRoomDatabase.getDatabase(app).recordDao().getRecords(username) }

    @Test
    fun recordFromThePageOpensTheRecordScreenWithOrWithoutTheTopic() {
        val web = Robolectric.buildActivity(WebActivity::class.java).setup().get()
        val bridge = shadowOf(web.findViewById<WebView>(R.id.webview)).getJavascriptInterface("Android") as AndroidBridge

        fun openedRecordScreen(message: String): View {
            bridge.record(message)
            val started = shadowOf(web).nextStartedActivityForResult
            assertEquals(MainActivity::class.java.name, started.intent.component?.className)
            val main = Robolectric.buildActivity(MainActivity::class.java, started.intent).setup().get()
            // Each page message starts MainActivity for a result, and the RecordFragment it shows
            // is returned.
            return (navHost(main).childFragmentManager.primaryNavigationFragment as RecordFragment).requireView()
        }

        val withTopic = openedRecordScreen("""{"topic":{"id":"7","title":"Rainy days"}}""")
        assertEquals(View.VISIBLE, withTopic.findViewById<LinearLayout>(R.id.topic_ll).visibility)
        assertEquals("Rainy days", withTopic.findViewById<TextView>(R.id.topic_title_tv).text.toString())

        assertEquals(View.GONE, openedRecordScreen("{}").findViewById<LinearLayout>(R.id.topic_ll).visibility)
        // The topic row appears only when the topic has both an id and a title. An id alone hides
        // it.
        assertEquals(View.GONE, openedRecordScreen("""{"topic":{"id":"7"}}""").findViewById<LinearLayout>(R.id.topic_ll).visibility)
    }

    @Test
    fun recordButtonAsksPermissionRecordsStoresTheRowAndOpensPosting() {
        val main = mainWithTopic()
        val record = navHost(main).childFragmentManager.primaryNavigationFragment as RecordFragment
        val screen = record.requireView()
        val button = screen.findViewById<Button>(R.id.recoding_btn)
        // The button ignores taps within 1000 ms of viewModel.startRecord, so the test waits
        // before each tap it needs to count.
        val tapGuardOver = { Date().time >= record.viewModel.startRecord + 1000 }

        // first tap: the permission is asked; granting it starts the recording
        button.performClick()
        // The first tap launches the permission screen and starts no recording yet.
        val ask = shadowOf(main).nextStartedActivity
        assertEquals(TedPermissionActivity::class.java.name, ask.component?.className)
        waitUntil(condition = tapGuardOver)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val asker = Robolectric.buildActivity(TedPermissionActivity::class.java, ask).setup().get()
        val request = shadowOf(asker).lastRequestedPermission
        asker.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })

        advance(3000)
        assertEquals(View.VISIBLE, screen.findViewById<TextView>(R.id.recording_tv).visibility)
        val texts = (screen as ViewGroup).let { root -> (0 until root.childCount).map { root.getChildAt(it) } }
            .filterIsInstance<TextView>().map { it.text.toString() }
        // After 3000 ms of recording the 24-second countdown reads 24 − 3 = 21.
        assertTrue("countdown 21 shown in $texts", "21" in texts)

        // second tap stops it and opens the posting screen with the stored record
        waitUntil(condition = tapGuardOver)
        button.performClick()
        val nav = navHost(main).navController
        waitUntil { nav.currentDestination?.id == R.id.postingFragment }
        val posting = navHost(main).childFragmentManager.primaryNavigationFragment as PostingFragment
        val args = PostingFragmentArgs.fromBundle(posting.requireArguments())
        assertEquals("rec-c", args.record.username)
        assertEquals("7", args.topicId)
        // Recordings are saved under a folder named after the user, so the path ends /rec-c/ plus
        // the file name.
        assertTrue(args.record.filepath!!.endsWith("/rec-c/${args.record.filename}"))
        // The Room row is written asynchronously, so the test waits for it instead of reading it
        // once.
        waitUntil { recordsOf("rec-c").any { it.filename == args.record.filename && it.filepath == args.record.filepath } }
    }

    @Test
    fun countdownAndPercentFollowTheTimerAndTheEndStopsTheRecording() {
        // The view model is built directly, and goPosting is swapped for a flag, so no navigation
        // is needed.
        val vm = RecordViewModel(app, PreferenceManager(app))
        var wentToPosting = false
        vm.goPosting = { wentToPosting = true }

        vm.onRecording()
        // advance(0) runs the first tick only: 24 seconds left and 0 percent.
        advance(0)
        assertEquals(24, vm.countdown.value)
        assertEquals(0f, vm.percentTimer.value!!, 0.01f)
        assertEquals(true, vm.isRecording.value)

        advance(12100)
        assertEquals(12, vm.countdown.value)
        // After 12.1 s, 12 of 24 seconds remain, which is 12/24 = 50 percent.
        assertEquals(50f, vm.percentTimer.value!!, 0.01f)

        advance(12100)
        assertEquals(0, vm.countdown.value)
        assertEquals(false, vm.isRecording.value)
        // At 0 the recording stops by itself and goPosting is called, with no tap needed.
        assertTrue(wentToPosting)
    }

    /** MainActivity's nav controller taken to the posting screen the way RecordFragment's goPosting does. */
    private fun postingScreen(main: MainActivity, audio: ByteArray): PostingFragment {
        val file = File(app.filesDir, "rec-c_20240101_120000.m4a").apply { writeBytes(audio) }
        val record = RecordEntity(1, "content://media/1", file.name, "2024-01-01", file.path, "rec-c")
        // Navigates with the same action RecordFragment uses, passing the record, topicId "7" and
        // the title.
        navHost(main).navController.navigate(RecordFragmentDirections.actionRecordFragmentToPostingFragment(record, "7", "Rainy days"))
        waitUntil { navHost(main).childFragmentManager.primaryNavigationFragment is PostingFragment }
        return navHost(main).childFragmentManager.primaryNavigationFragment as PostingFragment
    }

    private fun signIn(token: String) {
        PreferenceManager(app).apply { username = "rec-c"; language = "en"; this.token = token }
        RetrofitClient.setAuthorization(token)
    }

    /**
     * The post button is the third child of tc_ll, so it depends on that layout's child order.
     */
    private fun postButton(screen: View) = screen.findViewById<LinearLayout>(R.id.tc_ll).getChildAt(2) as Button

    /** The image button's gallery choice, the picked picture, and the crop screen's result back to the fragment. */
    private fun attachGalleryPicture(main: MainActivity, posting: PostingFragment, width: Int, height: Int) {
        posting.requireView().findViewById<View>(R.id.non_image_iv).performClick()
        advance(100)
        (posting.parentFragmentManager.findFragmentByTag("photo") as AlertSelector).onSelected(app.getString(R.string.gallery))
        val picture = File(app.cacheDir, "picked.jpg").apply {
            outputStream().use { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        // Answers the gallery pick with a real JPEG file. The editor then starts the crop screen,
        // whose result is handed back.
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        val cropRequest = shadowOf(main).nextStartedActivityForResult.intent
        val crop = Robolectric.buildActivity(CropImageActivity::class.java, cropRequest).setup().get()
        shadowOf(main).receiveResult(cropRequest, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        advance(100)
    }

    @Test
    fun postSendsTextAndAudioAndFinishesWithPostingSuccess() {
        api = startApi()
        val main = mainWithTopic()
        val audio = byteArrayOf(0, 0, 0, 24, 102, 116, 121, 112, 77, 52, 65, 32)
        val posting = postingScreen(main, audio)
        val screen = posting.requireView()
        val text = screen.findViewById<EditText>(R.id.text_et)
        val error = screen.findViewById<TextView>(R.id.error_posting_tv)

        text.setText("a".repeat(201))
        waitUntil { error.visibility == View.VISIBLE }
        // 201 characters show the error and disable posting.
        assertFalse(postButton(screen).isEnabled)

        text.setText("a".repeat(200))
        // At exactly 200 characters the error turns INVISIBLE, not GONE, and posting is enabled
        // again.
        waitUntil { error.visibility == View.INVISIBLE }
        assertTrue(postButton(screen).isEnabled)

        attachGalleryPicture(main, posting, 40, 30)
        // a quick second tap sends nothing more
        postButton(screen).performClick()
        postButton(screen).performClick()
        waitUntil { main.isFinishing }
        // single() proves the quick second tap created no second post.
        val post = api!!.posts.values.single()
        assertEquals("a".repeat(200), post["text"])
        // The audio field is the Base64 of the recorded file's bytes, compared byte for byte.
        assertTrue(Base64.decode(post["audio"], Base64.DEFAULT).contentEquals(audio))
        assertEquals("7", post["topicId"])
        val photo = Base64.decode(post["targetPhoto"], Base64.DEFAULT)
        assertNotNull(BitmapFactory.decodeByteArray(photo, 0, photo.size))
        assertEquals(Activity.RESULT_OK, shadowOf(main).resultCode)
        // MainActivity finishes with RESULT_OK and posting_success set to true.
        assertTrue(shadowOf(main).resultIntent.getBooleanExtra("posting_success", false))
    }

    @Test
    fun playingAgainReleasesTheFinishedPlayerAndLeavingStopsPlayback() {
        val main = mainWithTopic()
        val posting = postingScreen(main, byteArrayOf(1, 2, 3))
        // Registers a 3000 ms duration for the record's file path, so the shadow player can play
        // it and complete.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(posting.args.record.filepath), ShadowMediaPlayer.MediaInfo(3000, 0))
        val play = posting.requireView().findViewById<View>(R.id.play_iv)

        play.performClick()
        val finished = shadowOf(posting.mediaPlayer)
        advance(3100)
        play.performClick()
        // Tapping play after completion releases the finished player before a new one starts.
        assertEquals(ShadowMediaPlayer.State.END, finished.state)

        val playing = shadowOf(posting.mediaPlayer)
        advance(1000)
        assertEquals(emptyList<Throwable>(), crashesDuring {
            navHost(main).navController.popBackStack()
            advance(300)
        })
        assertEquals(ShadowMediaPlayer.State.END, playing.state)
    }

    @Test
    fun bannedUserSeesTheErrorAndLosesTheStoredLogin() {
        api = startApi()
        // Replaces setUp's token-c, so the post request carries the banned token.
        signIn("token-banned")
        api!!.ban("token-banned")
        val main = mainWithTopic()
        val screen = postingScreen(main, byteArrayOf(1, 2, 3)).requireView()
        screen.findViewById<EditText>(R.id.text_et).setText("hello")

        postButton(screen).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "this user is banned" }
        assertNull(PreferenceManager(app).username)
        assertNull(PreferenceManager(app).token)
        // The server's ban text is shown, and the stored username and token are cleared. The
        // screen stays open and no post is stored.
        assertFalse(main.isFinishing)
        assertTrue(api!!.posts.isEmpty())
    }
}
