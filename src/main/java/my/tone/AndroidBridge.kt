/*
 * Connects a WebView page with the native app in both directions. The page calls the methods
 * marked with @JavascriptInterface, and they pass its JSON messages to lambda callbacks that the
 * host assigns after construction. Any callback that is still unassigned is skipped, so that
 * message is dropped. Results go back to the page as `javascript:` URLs that call `applyFunction`.
 * Each such URL is loaded on the main dispatcher, because bridge calls do not arrive on the UI
 * thread. Large payloads are sent as a series of `pushChunkData` calls, followed by one call that
 * names the target function with the value "chunk".
 */
package my.tone

import android.content.Context
import android.util.Base64
import android.webkit.JavascriptInterface
import android.webkit.WebView

import com.google.gson.Gson

import java.io.File
import java.io.FileInputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import my.tone.model.ContactInfo
import my.tone.model.PostInfo
import my.tone.model.SaveInfo
import my.tone.model.VoiceComment

import org.json.JSONObject

class AndroidBridge(val webview: WebView, val mainContext: Context) {

    private val TAG = "tone_AB"
    val APPLY_PERMISSION = 100

    //권한 체크요청 콜백
    lateinit var checkPermission: (sub:Boolean, ratio:String) -> Unit

    //녹음페이지 이동
    lateinit var goRecord: (id:String?, title:String?) -> Unit

    //사용자 정보 저장 콜백
    lateinit var saveInfo: (SaveInfo) -> Unit

    //포스트 액션 콜백
    lateinit var actionEditor: (PostInfo)-> Unit

    //공유 콜백
    lateinit var onShareAction: (text: String) -> Unit

    //페이스북 OAuth 인증
    lateinit var onFacebookOAuth: () -> Unit

    //구글 OAuth 인증 콜백
    lateinit var onGoogleOAuth: () -> Unit

    //카카오 OAuth 인증 콜백
    lateinit var onKakaoOAuth: () -> Unit

    //네이버 OAuth 인증 콜백
    lateinit var onNaverOAuth: () -> Unit

    //swipe refresh
    lateinit var swipeRefresh: (active: Boolean) -> Unit

    //본문 음성 녹음 전송 콜백
    lateinit var voiceComment: (VoiceComment) -> Unit
    //댓글 녹음 컨트롤 콜백
    lateinit var startCommentRecord: () -> Unit
    lateinit var completeCommentRecord: () -> Unit
    lateinit var cancelCommentRecord: () -> Unit

    //본문 녹음 전송/취소 후 콜백
    lateinit var sendedBottomComment: () -> Unit

    //연락처 목록 가져오기콜백
    lateinit var checkContactPermission: () -> Unit

    //삭제 콜백
    lateinit var delete: () -> Unit

    //이메일 콜백
    lateinit var mailing: (address:String) -> Unit

    //앱 푸시 권한요청 콜백
    lateinit var onAppPushAuth: () -> Unit

    //마이크 권한요청 콜백
    lateinit var rtcPermission: () -> Unit

    //백그라운드 플레이 콜백
    lateinit var callBackgroundPlay: (isPlay: Boolean) -> Unit

    @JavascriptInterface
    fun sendPhoto(base64: String, action: String = "complete") {
        GlobalScope.launch(Dispatchers.Main) {
            webview.loadUrl("javascript:applyFunction('editPhoto', { \"base64\":\"$base64\", \"action\" : \"$action\" })")
        }
    }

    @JavascriptInterface
    fun editPhoto(message: String) {
        // Each key is read on its own. A missing key or a non-string value leaves that variable
        // null instead of aborting the call.
        val json = JSONObject(message)
        var method: String? = null
        try { method = json.get("method") as String } catch (e: Exception) {}
        var aspectRatio: String? = null
        try { aspectRatio = json.get("aspectRatio") as String } catch (e: Exception) {}
        if (::checkPermission.isInitialized) {
            // Only the method "gallery" gives true, and a missing ratio falls back to "square".
            // For example, {"method":"camera"} gives checkPermission(false, "square").
            checkPermission(method == "gallery", aspectRatio ?: "square")
        }
    }

    @JavascriptInterface
    fun sendDeletePhoto() {
        GlobalScope.launch(Dispatchers.Main) {
            // The page receives the marker "none" instead of image data when the photo is removed.
            webview.loadUrl("javascript:applyFunction('editPhoto', {\"base64\": \"none\"})")
        }
    }

    @JavascriptInterface
    fun startVoiceComment(message: String) {
        // playerPause only schedules the page's pause on the main thread, so the recording
        // callback below runs before that pause takes effect.
        playerPause()
        if (::startCommentRecord.isInitialized) {
            startCommentRecord()
        }
    }

    @JavascriptInterface
    fun completeVoiceComment(message: String) {
        if (::completeCommentRecord.isInitialized) {
            completeCommentRecord()
        }
    }

    @JavascriptInterface
    fun cancelVoiceComment(message: String) {
        if (::cancelCommentRecord.isInitialized) {
            cancelCommentRecord()
        }
    }

    @JavascriptInterface
    fun sendStartRecording() {
        GlobalScope.launch(Dispatchers.Main) {
            webview.loadUrl("javascript:applyFunction('startVoiceComment')")
        }
    }

    @JavascriptInterface
    fun sendException(error: String) {
        GlobalScope.launch(Dispatchers.Main) {
            // The code is always "500", and the error text is put unchanged inside the
            // single-quoted JSON.
            webview.loadUrl("javascript:applyFunction('exception', '{\"code\":\"500\", \"message\":\"$error\"}')")
        }
    }

    /**
     * This is called from native code, not from the page. The encoding step runs on the main
     * dispatcher.
     */
    fun sendComment(filepath: String) {
        GlobalScope.launch(Dispatchers.Main) {
            val encoded: String? = encodeAudio(filepath)
            if (encoded != null) {
                webview.loadUrl("javascript:applyFunction('completeVoiceComment', '{\"base64\":\"$encoded\"}')")
                // The recorded file is deleted only after encoding succeeds and the data has been
                // handed to the page.
                if (::delete.isInitialized) {
                    delete()
                }
            }
        }
    }

    @JavascriptInterface
    fun getContacts(message: String) {
        if (::checkContactPermission.isInitialized) {
            checkContactPermission()
        }
    }

    @JavascriptInterface
    fun sendContacts(contacts: ArrayList<ContactInfo>) {
        GlobalScope.launch(Dispatchers.Main) {
            // Contacts are sent ten at a time. For example, 25 contacts give three pushChunkData
            // calls with 10, 10 and 5 entries, then one getContacts call with action "confirm".
            val chunks = contacts.chunked(10)
            chunks.forEach { contact ->
                val json = Gson().toJson(contact)
                webview.loadUrl("javascript:applyFunction('pushChunkData', '{\"value\": $json}')")
            }
            webview.loadUrl("javascript:applyFunction('getContacts', '{\"action\": \"confirm\", \"value\":\"chunk\"}')")
        }
    }

    fun sendBottomComment(filepath: String, id: String?, action: String = "complete") {
        GlobalScope.launch(Dispatchers.Main) {
            val encoded: String? = encodeAudio(filepath)
            if (encoded != null) {
                // For example, 12000 Base64 characters give pushes of 5000, 5000 and 2000
                // characters before the final voiceRecord call.
                val chunks = encoded.chunked(5000) //5000자 단위로 나눠서 전달
                chunks.forEach { chunk ->
                    webview.loadUrl("javascript:applyFunction('pushChunkData', '{\"value\":\"$chunk\"}')")
                }
                // A null id is written into the string as the text "null".
                webview.loadUrl("javascript:applyFunction('voiceRecord', '{\"value\":\"chunk\", \"id\":\"${id}\", \"action\":\"${action}\"}')")
            }
            // This runs even when encoding failed and nothing was sent, so the native side is
            // always told that the send step ended.
            if (::sendedBottomComment.isInitialized) {
                sendedBottomComment()
            }
        }
    }

    @JavascriptInterface
    fun sendBottomCommentCancel(action: String = "cancel") {
        GlobalScope.launch(Dispatchers.Main) {
            // Value and id are sent empty, so the page gets only the action.
            webview.loadUrl("javascript:applyFunction('voiceRecord', '{\"value\":\"\", \"id\":\"\", \"action\":\"${action}\"}')")
            if (::sendedBottomComment.isInitialized) {
                sendedBottomComment()
            }
        }
    }

    @JavascriptInterface
    fun voiceRecord(message: String) {
        playerPause()
        // The message is parsed before the check below, so a malformed message fails even when no
        // callback is assigned.
        val record = Gson().fromJson(message, VoiceComment::class.java)
        if (::voiceComment.isInitialized) {
            voiceComment(record)
        }
    }

    @JavascriptInterface
    fun sendCanelVoiceComment() {
        GlobalScope.launch(Dispatchers.Main) {
            webview.loadUrl("javascript:applyFunction('cancelVoiceComment')")
        }
    }

    @JavascriptInterface
    fun record(message: String) {
        playerPause()
        val json = JSONObject(message)
        // An empty object opens recording with no topic. Otherwise, only a nested "topic" object
        // starts recording, using its id and title, either of which may be null.
        if(json.length() == 0) {
            if (::goRecord.isInitialized) {
                goRecord(null, null)
            }
        } else {
            val data = json.opt("topic") as JSONObject?
            data?.let {
                val id = data.opt("id") as String?
                val title = data.opt("title") as String?
                if (::goRecord.isInitialized) {
                    goRecord(id, title)
                }
            }
        }
    }

    @JavascriptInterface
    fun mailto(message: String) {
        val json = JSONObject(message)
        // If there is no address, nothing is called.
        val address = json.opt("address") as String?
        address?.let {
            if (::mailing.isInitialized) {
                mailing(address)
            }
        }
    }

    @JavascriptInterface
    fun user(message:String) {
        val info = Gson().fromJson(message, SaveInfo::class.java)
        if (::saveInfo.isInitialized) {
            saveInfo(info)
        }
    }

    @JavascriptInterface
    fun editPost(message:String) {
        if (::actionEditor.isInitialized) {
            // Parsing is skipped when no editor callback is assigned.
            val postInfo = Gson().fromJson(message, PostInfo::class.java)
            actionEditor(postInfo)
        }
    }

    @JavascriptInterface
    fun applyEditPost(id:String) {
        GlobalScope.launch(Dispatchers.Main) {
            webview.loadUrl("javascript:applyFunction('editPost', '{\"id\":\"${id}\"}')")
        }
    }

    @JavascriptInterface
    fun share(message: String) {
        val json = JSONObject(message)
        var title: String? = null
        try { title = json.get("title") as String } catch (e: Exception) {}
        var url: String? = null
        try { url = json.get("url") as String  } catch (e: Exception) {}
        // Both fields are needed. For title "Hi" and url "u", the shared text is "Hi - u".
        if(title != null && url != null && ::onShareAction.isInitialized) {
            onShareAction(title + " - " + url)
        }
    }

    @JavascriptInterface
    fun playerPause() {
        GlobalScope.launch(Dispatchers.Main) {
            webview.loadUrl("javascript:playerPause()")
        }
    }

    @JavascriptInterface
    fun facebookOAuth(message: String) {
        if (::onFacebookOAuth.isInitialized) {
            onFacebookOAuth()
        }
    }

    @JavascriptInterface
    fun applyFacebook(token: String, oauthId: String) {
        GlobalScope.launch(Dispatchers.Main) {
            webview.loadUrl("javascript:applyFunction('facebookOAuth', '{\"accessToken\":\"$token\", \"oauthId\":\"$oauthId\"}')")
        }
    }

    @JavascriptInterface
    fun applyKakao(token: String, oauthId: String, email:String?, nickname: String?, profileImageUrl: String?) {
        GlobalScope.launch(Dispatchers.Main) {
            // Unlike the Facebook and Google replies, the values are put into a JSONObject.
            // JSONObject.quote then turns the whole JSON text into one JavaScript string literal.
            val json = JSONObject(mapOf("accessToken" to token, "oauthId" to oauthId, "email" to email, "nickname" to nickname, "profileImageUrl" to profileImageUrl))
            webview.loadUrl("javascript:applyFunction('kakaoOAuth', ${JSONObject.quote(json.toString())})")
        }
    }

    @JavascriptInterface
    fun applyNaver(token: String, oauthId: String, email:String?, nickname: String?, profileImageUrl: String?) {
        GlobalScope.launch(Dispatchers.Main) {
            val json = JSONObject(mapOf("accessToken" to token, "oauthId" to oauthId, "email" to email, "nickname" to nickname, "profileImageUrl" to profileImageUrl))
            webview.loadUrl("javascript:applyFunction('naverOAuth', ${JSONObject.quote(json.toString())})")
        }
    }

    @JavascriptInterface
    fun googleOAuth(message: String) {
        if (::onGoogleOAuth.isInitialized) {
            onGoogleOAuth()
        }
    }

    @JavascriptInterface
    fun applyGoogle(token: String, oauthId: String) {
        GlobalScope.launch(Dispatchers.Main) {
            webview.loadUrl("javascript:applyFunction('googleOAuth', '{\"accessToken\" : \"$token\", \"oauthId\":\"$oauthId\"}')")
        }
    }

    @JavascriptInterface
    fun kakaoOAuth(message: String) {
        if (::onKakaoOAuth.isInitialized) {
            onKakaoOAuth()
        }
    }

    @JavascriptInterface
    fun naverOAuth(message: String) {
        if (::onNaverOAuth.isInitialized) {
            onNaverOAuth()
        }
    }

    @JavascriptInterface
    fun appPushAuth(message: String) {
        val json = JSONObject(message)
        var callback: String? = null
        // The value is read but never used, and the callback gets no arguments.
        try { callback = json.get("value") as String } catch (e: Exception) {}
        if (::onAppPushAuth.isInitialized) {
            onAppPushAuth()
        }
    }

    fun sendAppPushAuth(allow: Boolean) {
        GlobalScope.launch(Dispatchers.Main) {
            // The boolean is sent as the quoted text "true" or "false".
            webview.loadUrl("javascript:applyFunction('appPushAuth', '{\"value\" : \"$allow\"}')")
        }
    }

    fun sendAppVersion(version: String) {
        GlobalScope.launch(Dispatchers.Main) {
            // This calls appVersion directly with a platform prefix. For example, version 1.2
            // gives appVersion('android 1.2').
            webview.loadUrl("javascript:appVersion('android $version')")
        }
    }

    @JavascriptInterface
    fun scrollUpRefresh(message: String) {
        val json = JSONObject(message)
        var active: String? = null
        // Only the string "true" turns refresh on. A JSON boolean fails the String? cast, the
        // exception is caught, and the result is false.
        try { active = json.get("active") as String? } catch (e: Exception ) {}
        if (::swipeRefresh.isInitialized) {
            swipeRefresh(active == "true")
        }
    }

    /**
     * Returns the file's bytes as Base64, or null on any failure. On failure, the page is also
     * sent an exception message taken from a string resource.
     */
    private fun encodeAudio(path: String): String? {
        var encoded: String? = null
        try {
            val file = File(path)
            // The buffer is 100 bytes larger than the file. A single read fills it, and only the
            // byteLength bytes actually read are encoded.
            val encodedByte = ByteArray(file.length().toInt() + 100)
            val byteLength = FileInputStream(file).use { inputStream -> inputStream.read(encodedByte) }
            encoded = Base64.encodeToString(encodedByte, 0, byteLength, Base64.DEFAULT)
        } catch (e: Exception) {
            sendException(mainContext.getString(R.string.exchange_image))
        }
        return encoded
    }

    @JavascriptInterface
    fun requestMikeAuth(message: String) {
        // The page's message is ignored, and the callback takes no arguments.
        if (::rtcPermission.isInitialized) {
            rtcPermission()
        }
    }

    fun sendRequestMikeAuth(isAuth: Boolean) {
        GlobalScope.launch(Dispatchers.Main) {
            // The result is sent back under the same applyFunction name that the page used for the
            // request.
            webview.loadUrl("javascript:applyFunction('requestMikeAuth', '{\"value\" : \"$isAuth\"}')")
        }
    }

    @JavascriptInterface
    fun backgroundPlay(message: String) {
        val json = JSONObject(message)
        var playing = false
        // Unlike scrollUpRefresh, this needs a real JSON boolean. A string or a missing value
        // leaves playing false.
        try { playing = json.get("value") as Boolean } catch (e: Exception) {}
        if (::callBackgroundPlay.isInitialized) {
            callBackgroundPlay(playing)
        }
    }

    fun sendBackgroundPlay(isPlay: Boolean) {
        GlobalScope.launch(Dispatchers.Main) {
            // The state goes back as a quoted string, not the JSON boolean that backgroundPlay
            // reads.
            webview.loadUrl("javascript:applyFunction('backgroundPlay', '{\"value\" : \"${isPlay}\"}')")
        }
    }

}
