/*
 * Robolectric tests of AndroidBridge calls made on a WebActivity. Answers to the page are recorded
 * as javascript:applyFunction(name, json) strings, which sentToPage returns by name and argument
 * parses back into JSON. setUp starts the API, sets the device id, clears any token and only then
 * builds WebActivity. Some tests also run the activities the bridge starts, such as the crop and
 * permission screens, and feed their results back.
 */
package my.tone

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.provider.MediaStore
import android.util.Base64
import apistub.ApiServer
import com.facebook.AccessToken
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.gun0912.tedpermission.TedPermissionActivity
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.user.UserApiClient
import com.kakao.sdk.user.model.User
import com.navercorp.nid.NaverIdLoginSDK
import com.navercorp.nid.NidProfile
import com.theartofdev.edmodo.cropper.CropImageActivity
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.File
import java.io.OutputStream
import javax.imageio.ImageIO
import my.tone.remote.service.RetrofitClient
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener
import org.junit.After
import org.junit.Assert.assertEquals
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

/** Jobs the page asks of the app through the bridge: sign-in info, photo, contacts, share, mail, sign-in. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingWebView::class])
class PageBridgeTest {
    private val app = RuntimeEnvironment.getApplication() as ToneApplication
    private lateinit var api: ApiServer
    private lateinit var web: WebActivity

    @Before
    fun setUp() {
        freshDevice()
        api = startApi()
        RetrofitClient.setSsaid("device-1")
        RetrofitClient.setAuthorization(null)
        web = Robolectric.buildActivity(WebActivity::class.java).setup().get()
        // Discards whatever WebActivity started during setup, so each test's nextStartedActivity
        // is one caused by the test itself.
        shadowOf(app).clearNextStartedActivities()
    }

    @After
    fun tearDown() {
        api.stop()
        RetrofitClient.setAuthorization(null)
    }

    /** The JSON argument of an applyFunction(name, ...) call. */
    private fun argument(call: String) =
        JSONTokener(call.substringAfter(',').removeSuffix(")").trim()).nextValue().let { it as? JSONObject ?: JSONObject(it as String) }

    /** The JSON argument of the single applyFunction(name, ...) call the page got. */
    private fun sentJson(name: String): JSONObject {
        waitUntil { sentToPage(name).isNotEmpty() }
        // single() fails if the page got that function more than once. This is why loaded is
        // cleared before a second editPhoto is checked.
        return argument(sentToPage(name).single())
    }

    /** A real PNG of the given size, written by the JVM's image writer. */
    private fun writePng(out: OutputStream, width: Int, height: Int) {
        // use closes the stream after writing. A content-resolver stream must be closed before the
        // activity reads the file.
        out.use { ImageIO.write(BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", it) }
    }

    /** Runs the crop screen the activity started, hands its result back and returns the picture the page got. */
    private fun cropAndSend(): BufferedImage {
        val request = shadowOf(web).nextStartedActivityForResult
        assertEquals(CropImageActivity::class.java.name, request.intent.component?.className)
        val crop = Robolectric.buildActivity(CropImageActivity::class.java, request.intent).setup().get()
        // The crop result goes back under the request's own Intent, and the Base64 the page then
        // receives is decoded into an image.
        shadowOf(web).receiveResult(request.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        val base64 = sentJson("editPhoto").getString("base64")
        return ImageIO.read(ByteArrayInputStream(Base64.decode(base64, Base64.DEFAULT)))
    }

    @Test
    fun userFromThePageIsStoredAndSignsTheApiCalls() {
        Robolectric.buildActivity(EditPostActivity::class.java).setup()
        // With no stored user, opening EditPostActivity sends the app back to SplashActivity.
        assertEquals(SplashActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)

        // Each field of the user message is stored in PreferenceManager, and the token also
        // becomes the API authorization.
        web.bridge.user("""{"username":"mina","profilePhotoUrl":"https://img.invalid/mina","language":"ko","token":"token-9"}""")
        val stored = PreferenceManager(app)
        assertEquals(listOf("mina", "https://img.invalid/mina", "ko", "token-9"),
            listOf(stored.username, stored.profilePhotoUrl, stored.language, stored.token))

        web.viewmodel.sendAppPush("push-1")
        // ApiServer keys push codes by the sender's token, so token-9 here proves the new token
        // signed the request.
        waitUntil { api.pushCodes["token-9"] == "push-1" }

        Robolectric.buildActivity(EditPostActivity::class.java).setup()
        // Once a user is stored, the same screen opens without redirecting.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun galleryPhotoIsCroppedAndSentToThePage() {
        // method gallery leads to ACTION_PICK. With aspectRatio free the crop keeps the picture's
        // own 40x20 size.
        web.bridge.editPhoto("""{"method":"gallery","aspectRatio":"free"}""")
        val pick = shadowOf(web).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)

        val picture = File(app.cacheDir, "picked.png")
        writePng(picture.outputStream(), 40, 20)
        shadowOf(web).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        val sent = cropAndSend()
        assertEquals(40 to 20, sent.width to sent.height)

        RecordingWebView.loaded.clear()
        web.bridge.sendDeletePhoto()
        // Deleting sends the literal "none" in place of Base64.
        assertEquals("none", sentJson("editPhoto").getString("base64"))
    }

    @Test
    fun editPhotoWithoutKeysTakesASquareCameraPhoto() {
        // Empty JSON falls back to the camera and a square crop: the 40x20 picture comes back as
        // 20x20, the shorter side.
        web.bridge.editPhoto("{}")
        val capture = shadowOf(web).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.action)

        // The capture Intent names the output Uri. The test writes the picture there and answers
        // with null data, as the image travels through that Uri.
        val output = capture.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        writePng(app.contentResolver.openOutputStream(output)!!, 40, 20)
        shadowOf(web).receiveResult(capture.intent, Activity.RESULT_OK, null)
        val sent = cropAndSend()
        assertEquals(20 to 20, sent.width to sent.height)
    }

    /** The address book: 12 phone rows. */
    class FakeContacts : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            MatrixCursor(projection).apply { for (i in 1..12) addRow(arrayOf("name$i", "010-0000-$i")) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    @Test
    fun contactsAreAskedForThenSentInChunksOfTen() {
        // Registering under ContactsContract.AUTHORITY makes the app's contact query reach
        // FakeContacts.
        Robolectric.setupContentProvider(FakeContacts::class.java, ContactsContract.AUTHORITY)
        web.bridge.getContacts("{}")
        val ask = shadowOf(app).nextStartedActivity
        assertEquals(TedPermissionActivity::class.java.name, ask.component?.className)
        waitUntil { true }
        // Without READ_CONTACTS the bridge only opens the permission screen, and nothing may reach
        // the page.
        assertTrue(sentToPage("getContacts").isEmpty())

        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        web.bridge.getContacts("{}")
        // After the grant, the page first gets a confirm action and then pushChunkData calls.
        assertEquals("confirm", sentJson("getContacts").getString("action"))
        val chunks = sentToPage("pushChunkData").map { argument(it).getJSONArray("value") }
        // 12 rows in chunks of 10 gives one chunk of 10 and one of 2. The second chunk therefore
        // starts at name11 and ends with phone 010-0000-12.
        assertEquals(listOf(10, 2), chunks.map(JSONArray::length))
        assertEquals("name11", chunks[1].getJSONObject(0).getString("name"))
        assertEquals("010-0000-12", chunks[1].getJSONObject(1).getString("phone"))
    }

    @Test
    fun shareSendsTitleAndUrlAndNothingWhenAFieldIsMissing() {
        web.bridge.share("""{"title":"Morning","url":"https://tone.invalid/p/1"}""")
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The shared text is the title, " - ", then the url.
        assertEquals("Morning - https://tone.invalid/p/1", send.getStringExtra(Intent.EXTRA_TEXT))

        web.bridge.share("""{"title":"Morning"}""")
        web.bridge.share("""{"url":"https://tone.invalid/p/1"}""")
        // A share missing either title or url starts nothing.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun mailtoOpensTheMailAppOnTheAddressAndNothingWithoutOne() {
        web.bridge.mailto("""{"address":"help@tone.invalid"}""")
        val mail = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals(Uri.parse("mailto:help@tone.invalid"), mail.data)

        web.bridge.mailto("{}")
        // With no address, no mail Intent is started.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun signInWithEachProviderSendsItsAccountAndNothingWhenCancelled() {
        fun signInAll() {
            web.bridge.facebookOAuth("{}")
            web.bridge.googleOAuth("{}")
            web.bridge.kakaoOAuth("{}")
            web.bridge.naverOAuth("{}")
        }
        val names = listOf("facebookOAuth", "googleOAuth", "kakaoOAuth", "naverOAuth")
        signInAll()
        waitUntil { true }
        // With no test account set, every provider acts as cancelled, and no sign-in call reaches
        // the page.
        assertTrue(names.all { sentToPage(it).isEmpty() })

        // The test hooks are static, so finally clears them even if an assertion fails, keeping
        // them out of later tests.
        try {
            LoginManager.getInstance().testAccount = AccessToken("fb-token", "fb-1")
            GoogleSignIn.testAccount = GoogleSignInAccount("g-token", "g-1")
            UserApiClient.instance.testToken = OAuthToken("k-token")
            // Kakao's oauthId comes from the numeric user id 7. The nickname holds both quote
            // kinds to check escaping into the javascript string.
            UserApiClient.instance.testUser = User(7L, null, "Kim \"K\" O'Neil", "https://img.invalid/k")
            NaverIdLoginSDK.testProfile = NidProfile("n-token", "n-1", "n@tone.invalid", "lee", "https://img.invalid/n")
            signInAll()
        } finally {
            LoginManager.getInstance().testAccount = null
            GoogleSignIn.testAccount = null
            UserApiClient.instance.testToken = null
            UserApiClient.instance.testUser = null
            NaverIdLoginSDK.testProfile = null
        }
        // sentJson's single() also proves that the cancelled round sent nothing for each provider.
        val sent = names.map { sentJson(it).let { json -> json.getString("accessToken") + " " + json.getString("oauthId") } }
        assertEquals(listOf("fb-token fb-1", "g-token g-1", "k-token 7", "n-token n-1"), sent)
        assertEquals("Kim \"K\" O'Neil", sentJson("kakaoOAuth").getString("nickname"))
        // A Kakao user with a null email reaches the page as JSON null.
        assertTrue(sentJson("kakaoOAuth").isNull("email"))
        assertEquals("n@tone.invalid", sentJson("naverOAuth").getString("email"))
    }
}
