/*
 * Hosts the app's web page in a WebView and acts as the native side of the JavaScript bridge
 * registered as "Android". Each page request arrives through an AndroidBridge callback set in
 * setBridgeCallbacks. Most callbacks move to the main thread and then start an activity, run a
 * permission check or drive ToneAudioManager, answering through a bridge send method. Results of
 * the started activities return to onActivityResult, keyed by the REQUEST_ codes: photos are
 * cropped and sent to the page as Base64, and a finished posting reloads the page. backgroundPlay
 * is set by the play callback and read by onPause to decide whether the WebView keeps running.
 */
package my.tone

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.ContactsContract
import android.provider.MediaStore
import android.util.Base64
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.FileProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.firebase.messaging.FirebaseMessaging
import com.gun0912.tedpermission.PermissionListener
import com.kakao.sdk.user.UserApiClient
import com.navercorp.nid.NaverIdLoginSDK
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject
import my.tone.alert.VoiceBottomRecorder
import my.tone.contact.RequireContactsPermission
import my.tone.contact.RequirePermission
import my.tone.model.ContactInfo
import my.tone.model.PostInfo
import my.tone.remote.service.RetrofitClient
import my.tone.viewmodel.WebViewModel

class WebActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_URL = "url"
    }

    @Inject
    lateinit var preferenceManager: PreferenceManager

    @Inject
    lateinit var toneAudioManager: ToneAudioManager

    @Inject
    lateinit var viewmodel: WebViewModel

    lateinit var webview: WebView
    lateinit var swipeLayout: SwipeRefreshLayout
    lateinit var bridge: AndroidBridge
    /**
     * Set only by takePhoto just before the camera starts, so onActivityResult checks
     * isInitialized before using it.
     */
    lateinit var photoUri: Uri
    /**
     * Copied from the page's photo request. "square" fixes the crop to 1:1, and any other value
     * leaves the crop free (see startCrop).
     */
    var cropRatio = "square"
    /**
     * The open voice-comment sheet, kept so that sendedBottomComment can dismiss it; null when no
     * sheet is shown.
     */
    var voiceRecorder: VoiceBottomRecorder? = null
    /**
     * True while the page wants playback to continue off screen. It is cleared on audio focus loss
     * and read in onPause.
     */
    var backgroundPlay = false
    /**
     * These request codes are matched in one when together with
     * CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, so each code must differ from all the others.
     */
    private val REQUEST_GALLERY = 11
    private val REQUEST_TAKE_PICTURE = 12
    private val REQUEST_RECORD = 21
    private val REQUEST_EDIT_POST = 22

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.web_activity)

        (application as ToneApplication).component.argument1("").argument2("").build().inject(this)

        webview = findViewById(R.id.webview)
        swipeLayout = findViewById(R.id.swipe_refresh)

        // The bridge can only be called with JavaScript on. DOM storage lets the page keep its web
        // storage between loads.
        webview.settings.javaScriptEnabled = true
        webview.settings.domStorageEnabled = true
        bridge = AndroidBridge(webview, this)
        // The page reaches the bridge's methods as window.Android, so this name must match what
        // the page's scripts call.
        webview.addJavascriptInterface(bridge, "Android")
        webview.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Sent after every finished load, reloads included, so a reloaded page also gets
                // the version.
                bridge.sendAppVersion(BuildConfig.VERSION_NAME)
            }
        }

        swipeLayout.setOnRefreshListener {
            webview.reload()
            // The spinner is cleared at once rather than when the reload finishes.
            swipeLayout.isRefreshing = false
        }

        // viewmodel is usable only after the inject call above, so this assignment has to stay
        // after it.
        viewmodel.showError = {
            Toast.makeText(applicationContext, it, Toast.LENGTH_SHORT).show()
        }

        // The callbacks must be in place before loadUrl, because the page can call the bridge as
        // soon as its scripts run.
        setBridgeCallbacks()

        // SplashActivity supplies the start URL; WEB_LINK is used when the extra is absent.
        webview.loadUrl(intent.getStringExtra(EXTRA_URL) ?: BuildConfig.WEB_LINK)
    }

    /** The bridge calls these from the page's thread, so anything touching the UI goes to the main thread. */
    private fun setBridgeCallbacks() {
        bridge.checkPermission = { gallery, ratio ->
            runOnUiThread {
                // The ratio is stored first because the crop starts later, in onActivityResult,
                // after the picker or camera returns.
                cropRatio = ratio
                if (gallery) goGallery() else takePhoto()
            }
        }

        bridge.goRecord = { id, title ->
            runOnUiThread {
                // MainActivity reads id and text as its topic. Its result comes back under
                // REQUEST_RECORD.
                val intent = Intent(this, MainActivity::class.java).putExtra("id", id).putExtra("text", title)
                startActivityForResult(intent, REQUEST_RECORD)
            }
        }

        // There is no runOnUiThread here because this callback only writes preferences.
        // RetrofitClient gets the new token right away, so later requests carry it without a
        // restart.
        bridge.saveInfo = { info ->
            preferenceManager.username = info.username
            preferenceManager.profilePhotoUrl = info.profilePhotoUrl
            preferenceManager.language = info.language
            preferenceManager.token = info.token
            RetrofitClient.setAuthorization(info.token)
        }

        bridge.actionEditor = { postInfo ->
            runOnUiThread {
                // PostInfo is Parcelable so it can travel as an extra. The edited post returns
                // under REQUEST_EDIT_POST.
                startActivityForResult(Intent(this, EditPostActivity::class.java).putExtra("postInfo", postInfo), REQUEST_EDIT_POST)
            }
        }

        bridge.onShareAction = { text ->
            runOnUiThread {
                val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
                // A null title leaves the chooser with the system's default heading.
                startActivity(Intent.createChooser(send, null))
            }
        }

        bridge.mailing = { address ->
            runOnUiThread {
                // When no app handles mailto, the request is dropped without telling the page.
                try {
                    startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$address")))
                } catch (e: ActivityNotFoundException) {
                }
            }
        }

        bridge.onFacebookOAuth = {
            runOnUiThread {
                // Each sign-in callback here passes the resulting token and ids to the page
                // through the matching bridge apply method. A null result sends nothing back.
                LoginManager.getInstance().logIn(this, listOf("public_profile", "email")) { token ->
                    token?.let { bridge.applyFacebook(it.token, it.userId) }
                }
            }
        }

        bridge.onGoogleOAuth = {
            runOnUiThread {
                GoogleSignIn.signIn(this) { account ->
                    account?.let { bridge.applyGoogle(it.idToken, it.id) }
                }
            }
        }

        bridge.onKakaoOAuth = {
            runOnUiThread {
                UserApiClient.instance.loginWithKakaoAccount(this) { token, _ ->
                    if (token != null) {
                        // The profile is fetched in a second call, and applyKakao is sent only
                        // when both the token and the user are non-null.
                        UserApiClient.instance.me { user, _ ->
                            if (user != null) {
                                bridge.applyKakao(token.accessToken, user.id.toString(), user.email, user.nickname, user.profileImageUrl)
                            }
                        }
                    }
                }
            }
        }

        bridge.onNaverOAuth = {
            runOnUiThread {
                NaverIdLoginSDK.authenticate(this) { profile ->
                    profile?.let { bridge.applyNaver(it.accessToken, it.id, it.email, it.nickname, it.profileImage) }
                }
            }
        }

        // The page can switch pull-to-refresh off and on again.
        bridge.swipeRefresh = { active ->
            runOnUiThread { swipeLayout.isEnabled = active }
        }

        bridge.voiceComment = { comment ->
            runOnUiThread {
                // comment and bridge must be set before show: the dialog reads them when attached.
                voiceRecorder = VoiceBottomRecorder.newInstance().also {
                    it.comment = comment
                    it.bridge = bridge
                    it.show(supportFragmentManager, "voice_comment")
                }
            }
        }

        bridge.sendedBottomComment = {
            runOnUiThread {
                // dismissAllowingStateLoss is used because the page can call this after the
                // activity's state was saved, where a plain dismiss throws.
                voiceRecorder?.dismissAllowingStateLoss()
                voiceRecorder = null
            }
        }

        bridge.startCommentRecord = {
            runOnUiThread {
                // Recording starts only after the permission is granted; on denial the page gets
                // no reply.
                RequirePermission.newInstance().checkPermission(this, object : PermissionListener {
                    override fun onPermissionGranted() {
                        toneAudioManager.startRecord()
                        bridge.sendStartRecording()
                    }

                    override fun onPermissionDenied(deniedPermissions: MutableList<String>?) {}
                })
            }
        }

        bridge.completeCommentRecord = {
            runOnUiThread {
                // stopRecord returns null when nothing was recording or stop failed, and then
                // nothing is sent to the page.
                toneAudioManager.stopRecord()?.let { bridge.sendComment(it) }
            }
        }

        // sendComment calls this once the recording has been sent to the page.
        bridge.delete = {
            toneAudioManager.deleteRecord()
        }

        bridge.cancelCommentRecord = {
            runOnUiThread {
                // Drops the file whether it is finished or still recording, then tells the page
                // the comment was cancelled.
                toneAudioManager.deleteRecord()
                bridge.sendCanelVoiceComment()
            }
        }

        bridge.checkContactPermission = {
            runOnUiThread {
                RequireContactsPermission.newInstance().checkPermission(this, object : PermissionListener {
                    override fun onPermissionGranted() {
                        // The contacts are read on the main thread inside the grant callback; on
                        // denial the page gets no reply.
                        bridge.sendContacts(readContacts())
                    }

                    override fun onPermissionDenied(deniedPermissions: MutableList<String>?) {}
                })
            }
        }

        bridge.onAppPushAuth = {
            runOnUiThread {
                // The permission answer always goes to the page. The push token is registered only
                // when notifications are allowed.
                val allowed = NotificationManagerCompat.from(this).areNotificationsEnabled()
                bridge.sendAppPushAuth(allowed)
                if (allowed) {
                    viewmodel.sendAppPush(FirebaseMessaging.getInstance(this).getToken())
                }
            }
        }

        bridge.rtcPermission = {
            runOnUiThread {
                RequirePermission.newInstance().checkPermission(this, object : PermissionListener {
                    override fun onPermissionGranted() {
                        // This check answers the page in both cases, true on grant and false on
                        // denial.
                        bridge.sendRequestMikeAuth(true)
                    }

                    override fun onPermissionDenied(deniedPermissions: MutableList<String>?) {
                        bridge.sendRequestMikeAuth(false)
                    }
                })
            }
        }

        bridge.callBackgroundPlay = { isPlay ->
            runOnUiThread {
                // backgroundPlay follows the page's request before focus is asked for or given up.
                backgroundPlay = isPlay
                if (isPlay) {
                    // On any focus loss, backgroundPlay is cleared so the next onPause pauses the
                    // WebView, and the page is told background play is off.
                    toneAudioManager.requestFocus {
                        backgroundPlay = false
                        bridge.sendBackgroundPlay(false)
                    }
                } else {
                    toneAudioManager.abandonFocus()
                }
            }
        }
    }

    /**
     * Returns one name and number pair per phone row, read from columns 0 and 1 in projection
     * order. A contact with several numbers gives several entries, and a null cursor gives an
     * empty list.
     */
    private fun readContacts(): ArrayList<ContactInfo> {
        val contacts = ArrayList<ContactInfo>()
        val projection = arrayOf(
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER
        )
        contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null)?.use { cursor ->
            while (cursor.moveToNext()) {
                contacts.add(ContactInfo(cursor.getString(0), cursor.getString(1)))
            }
        }
        return contacts
    }

    fun takePhoto() {
        val photoFile = try {
            // The file name is tone_ followed by the yyyyMMdd_HHmmss time. createTempFile adds
            // random digits before .jpg, so two shots in the same second still get different
            // files.
            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
            File.createTempFile("tone_$timeStamp", ".jpg", getExternalFilesDir(Environment.DIRECTORY_PICTURES))
        } catch (e: IOException) {
            return
        }
        // The camera app writes into this app's storage through a content URI from the
        // FileProvider authority, not through a plain file path.
        photoUri = FileProvider.getUriForFile(applicationContext, BuildConfig.FILE_PROVIDER, photoFile)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
        try {
            startActivityForResult(intent, REQUEST_TAKE_PICTURE)
        } catch (e: ActivityNotFoundException) {
        }
    }

    fun goGallery() {
        // The picked image's URI returns as data.data under REQUEST_GALLERY.
        val intent = Intent(Intent.ACTION_PICK).setType("image/*")
        startActivityForResult(intent, REQUEST_GALLERY)
    }

    private fun startCrop(uri: Uri) {
        // "square" asks for a fixed 1:1 rectangle; any other value gives a free rectangle. The
        // crop result returns under CropImage's own request code.
        if (cropRatio == "square") {
            CropImage.activity(uri).setCropShape(CropImageView.CropShape.RECTANGLE).setFixAspectRatio(true).setAspectRatio(1, 1).start(this)
        } else {
            CropImage.activity(uri).setCropShape(CropImageView.CropShape.RECTANGLE).start(this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            REQUEST_TAKE_PICTURE -> {
                // The camera returns no data here because the photo is already in the file behind
                // photoUri.
                if (resultCode == Activity.RESULT_OK && ::photoUri.isInitialized) startCrop(photoUri)
            }
            REQUEST_GALLERY -> {
                if (resultCode == Activity.RESULT_OK) data?.data?.let { startCrop(it) }
            }
            CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE -> {
                // The result is read before resultCode is checked so that the error branch can
                // show result.error.
                val result = CropImage.getActivityResult(data)
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        // The cropped image is read whole into memory and encoded without line
                        // breaks, so the page receives one unbroken string.
                        val bytes = result?.uri?.let { uri -> contentResolver.openInputStream(uri)?.use { it.readBytes() } }
                        bytes?.let { bridge.sendPhoto(Base64.encodeToString(it, Base64.NO_WRAP)) }
                    } catch (e: IOException) {
                        Toast.makeText(applicationContext, getString(R.string.exchange_image), Toast.LENGTH_SHORT).show()
                    }
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    Toast.makeText(applicationContext, getString(R.string.exchange_image) + " : " + result?.error, Toast.LENGTH_SHORT).show()
                }
            }
            REQUEST_RECORD -> {
                // The page reloads only when the recording flow reports a finished post. A cancel
                // or a missing extra leaves the page as it is.
                if (resultCode == Activity.RESULT_OK && data?.getBooleanExtra("posting_success", false) == true) {
                    webview.reload()
                }
            }
            REQUEST_EDIT_POST -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Only the edited post's id is passed back to the page.
                    data?.getParcelableExtra<PostInfo>("postInfo")?.id?.let { bridge.applyEditPost(it) }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The WebView's processing is resumed and paused together with the activity.
        webview.onResume()
    }

    override fun onPause() {
        super.onPause()
        // While the page plays in the background the WebView is left running.
        if (!backgroundPlay) webview.onPause()
    }
}
