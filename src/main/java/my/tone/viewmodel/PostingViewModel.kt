/*
 * Backs a posting screen: it holds the typed text, an optional picked bitmap and an audio file
 * path, and sends them through postUseCase when the user taps post. The view layer assigns the
 * lateinit callbacks, and each call site checks isInitialized, so a callback that was never set is
 * skipped. posting blocks repeat taps with isloading, Base64-encodes the audio file and the image,
 * then reports the result through showError and isSuccesss, whose postValue also calls
 * postingSuccess.
 */
package my.tone.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.util.Base64
import android.view.View

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream

import javax.inject.Inject
import javax.inject.Named

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import my.tone.R
import my.tone.remote.PostRemoteImpl

class PostingViewModel @Inject constructor(
    val postUseCase:PostRemoteImpl,
    val context:Context,
    @Named("argument1") val argument1:String,
    @Named("argument2") val argument2:String,
):ViewModel(){

    lateinit var onSelectImage:()->Unit
    lateinit var onPlay:()->Unit
    lateinit var showError:(String)->Unit
    lateinit var postingSuccess:()->Unit
    lateinit var scrollDown:()->Unit
    var topicId:String?                      = null

    var text=MutableLiveData<String>("")
    var isloading=MutableLiveData<Boolean>(false)
    var dearImageBitmap:Bitmap?= null
    var showKeyboard=MutableLiveData<Boolean>(false)
    var setImage=MutableLiveData<Boolean>(false)
    /**
     * argument1 must split on ", " into at least four parts, or building the view model throws.
     * Index 2 is never read.
     */
    var fileUri                 = argument1.split(", ")[0]
    var title=argument1.split(", ")[1]
    var filepath      =argument1.split(", ")[3]

    /**
     * postingSuccess runs right away on the thread that posts true, before observers receive the
     * value. A false value never triggers it.
     */
    var isSuccesss=object :MutableLiveData<Boolean>(false){
        override fun postValue(value: Boolean?) {
            super.postValue(value)
            if (value==true&&::postingSuccess.isInitialized){postingSuccess()}
        }
    }
    var isLengthErr=MutableLiveData<Boolean>(false)

    fun onClickBack(view: View) {view.findNavController().popBackStack()}

    fun posting(view: View) {

        // Taps are ignored while a post is still in flight.
        if (isloading.value==true)return
        // Set in place in the tap, as EditPostViewModel does, so a second tap already sees it.
        isloading.value = true

        viewModelScope.launch(viewModelScope.coroutineContext + Dispatchers.Main) {

            val text      =text.value
            // The audio is encoded only when text is non-null. A null from encodeAudio sends the
            // post to the error branch.
            val content= text?.let { encodeAudio(filepath) }

            if (text==null||content==null){
                if(::showError.isInitialized){
                    isloading.postValue(false)
                    showError(context.getString(R.string.exchange_image))
                    isSuccesss.postValue(false)
                } }
            else{
                val item = postUseCase.posting(
                    text, content, getPhoto(), topicId)

                isloading.postValue(false)

                if (item.error!=null){if(::showError.isInitialized){showError(item.error?:"unknown ERROR")};isSuccesss.postValue(false)}else{isSuccesss.postValue(true)}
            }
        }
    }

    fun getPhoto():String?{
         return if (dearImageBitmap!= null) {encodeImage(dearImageBitmap!!)} else null
    }

    private fun encodeAudio(path: String):String?{
        var encodedString:String?=null
        try {
            val file =File(path)
            var size:Int =file.length().toInt()
            // The buffer is 100 bytes larger than the file. One read fills it, and only the bytes
            // actually read are encoded, so a 1000-byte file gives a 1100-byte buffer and 1000
            // encoded bytes.
            size=size+100
            var bytes = ByteArray(size)
            val read = FileInputStream(file).use { it.read(bytes) }
            encodedString=Base64.encodeToString(bytes, 0, read, Base64.DEFAULT)
        }
        catch(e:Exception) {
            if(::showError.isInitialized){
                context.getString(R.string.exchange_image)}
            encodedString=null
        }
        return encodedString
    }

    fun onClickPlay()  {if(::onPlay.isInitialized) onPlay() }

    fun onClickImage() {if (::onSelectImage.isInitialized) { onSelectImage() } }

    fun encodeImage(bm:Bitmap):String{

        val baos = ByteArrayOutputStream()
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        val bArray = baos.toByteArray()

        // Android's DEFAULT flag inserts line breaks, but the java.util encoder does not, so the
        // encoded text differs by API level.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Base64.encodeToString(bArray, Base64.DEFAULT)
        } else {
            java.util.Base64.getEncoder().encodeToString(bArray)
        }
    }

}
