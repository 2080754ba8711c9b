/*
 * Holds the state and actions of a post-editing screen: LiveData for the text and for loading and
 * display flags, plus lateinit callbacks that the screen assigns. Click handlers forward to those
 * callbacks only once they are assigned, so a click with no assigned callback does nothing. modify
 * builds the photo payload and passes it with the text to clickModify. sendModify runs the remote
 * modify on the main thread, guarded by isloading, and reports through showError or modifySuccess.
 */
package my.tone.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.ByteArrayOutputStream
import java.util.Base64
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import my.tone.remote.PostRemoteImpl

class EditPostViewModel @Inject constructor(
    val postUseCase: PostRemoteImpl,
    val context: Context,
    @Named("argument1")
    val argument1: String,
    @Named("argument2")
    val argument2: String
) : ViewModel() {

    /**
     * When set, modify sends this encoded and ignores isNoneImage.
     */
    private var dearImageBitmap: Bitmap? = null

    /**
     * Only true makes modify send "none" when no bitmap is set; null and false send null.
     */
    var isNoneImage: Boolean? = null

    var text = MutableLiveData("")
    var isloading = MutableLiveData(false)
    var showKeyboard = MutableLiveData(false)
    var setImage = MutableLiveData(false)
    var isLengthErr = MutableLiveData(false)

    lateinit var onBack: () -> Unit
    lateinit var modifySuccess: () -> Unit
    lateinit var onPlay: () -> Unit
    lateinit var clickPlay: () -> Unit
    lateinit var showError: (String) -> Unit
    lateinit var clickModify: (String, String?) -> Unit
    lateinit var onSelectImage: () -> Unit
    lateinit var scrollDown: () -> Unit

    fun getDearImageBitmap(): Bitmap? {
        return dearImageBitmap
    }

    fun setDearImageBitmap(dearImageBitmap: Bitmap?) {
        this.dearImageBitmap = dearImageBitmap
    }

    fun sendModify(id: String, text: String, targetPhoto: String?) {
        // Drops repeat submits while a modify request is still running. Set in place, not posted,
        // so a second submit on the main thread already sees it.
        if (isloading.value == true) return
        isloading.value = true

        // Dispatchers.Main keeps the callbacks and LiveData work on the main thread.
        viewModelScope.launch(viewModelScope.coroutineContext + Dispatchers.Main) {
            // A non-null result is the error message returned by the server
            val error = postUseCase.modify(id, text, targetPhoto)
            if (error != null) {
                if (this@EditPostViewModel::showError.isInitialized) {
                    showError(error)
                }
            } else if (this@EditPostViewModel::modifySuccess.isInitialized) {
                modifySuccess()
            }
            // Posted, so the flag clears on a later main-thread pass; a submit that arrives before
            // then is still dropped.
            isloading.postValue(false)
        }
    }

    fun onClickPlay() {
        if (this::onPlay.isInitialized) {
            onPlay()
        }
    }

    fun onClickBack(view: View) {
        if (this::onBack.isInitialized) {
            onBack()
        }
    }

    fun modify(view: View){
        if (this::clickModify.isInitialized) {
            val mText = text.value ?: ""
            // A set bitmap gives its Base64 JPEG; no bitmap with isNoneImage true gives "none";
            // otherwise the payload is null.
            val targetPhoto = getDearImageBitmap()?.let { encodeImage(it) } ?: if(isNoneImage == true) "none" else null
            clickModify(mText,targetPhoto)
        }
    }

    /**
     * Unlike the no-argument onClickPlay, which calls onPlay, this overload calls clickPlay.
     */
    fun onClickPlay(view: View) {
        if (this::clickPlay.isInitialized) {
            clickPlay()
        }
    }

    fun onClickImage() {
        if (this::onSelectImage.isInitialized) {
            onSelectImage()
        }
    }

    fun encodeImage(bm: Bitmap): String {
        val stream = ByteArrayOutputStream()
        bm.compress(Bitmap.CompressFormat.JPEG, 100, stream)
        val byteFormat = stream.toByteArray()
        // API 26 and up use java.util.Base64, which adds no line breaks; older devices use
        // android.util.Base64 DEFAULT, which wraps lines, so the output differs by platform.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Base64.getEncoder().encodeToString(byteFormat)
        } else {
            android.util.Base64.encodeToString(byteFormat, android.util.Base64.DEFAULT)
        }
    }
}
