/*
 * Edits an existing post. A PostInfo arrives through the intent; the screen shows its text, topic
 * and attached image and lets the user play its audio, while an injected EditPostViewModel holds
 * the edit state. onCreate links the view model's callbacks to methods here: errors, play, image
 * choice, modify, scroll and back. A new image goes from camera or gallery to the crop activity,
 * and onActivityResult passes the cropped bitmap to the view model. Playback shares mediaPlayer,
 * nowPosition, maxLength and the progress job across onPlayAction, startProgress, playStop and
 * onDestroy.
 */
package my.tone

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Rect
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import com.mikhaellopez.circularimageview.CircularImageView
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import com.timqi.sectorprogressview.SectorProgressView
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.android.synthetic.main.edit_post_activity.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import my.tone.alert.AlertSelector
import my.tone.databinding.EditPostActivityBinding
import my.tone.model.PostInfo
import my.tone.record.OnKeyboardVisibilityListener
import my.tone.remote.service.RetrofitClient
import my.tone.viewmodel.EditPostViewModel

/**
 * Implements OnKeyboardVisibilityListener so that setKeyboardListener(this) sends the visibility
 * it measures from layouts to onVisibilityChanged.
 */
class EditPostActivity : AppCompatActivity(), OnKeyboardVisibilityListener {

    /**
     * Filled by the component's inject(this) call in onCreate, so nothing may read it before that
     * call runs.
     */
    @Inject
    lateinit var preferenceManager: PreferenceManager

    @Inject
    lateinit var viewmodel : EditPostViewModel

    /**
     * Null when no audio is loaded. onPlayAction replaces it on each play, and playStop, a failed
     * load or onDestroy releases it.
     */
    var mediaPlayer: MediaPlayer? = null
    /**
     * Position in milliseconds saved on pause and used as the seek target on the next play. The
     * completion listener clears it so the next play starts from the beginning.
     */
    var nowPosition: Int? = null
    /**
     * Duration in milliseconds, set in onPrepared, and used as the divisor of the progress
     * percent.
     */
    var maxLength: Int? = null
    var postInfo: PostInfo? = null
    var nowProgress = 0
    /**
     * Set only by takePhoto, so onActivityResult checks isInitialized before it crops.
     */
    lateinit var photoUri: Uri
    private val REQUEST_GALLERY = 11
    private val REQUEST_TAKE_PICTURE = 12
    /**
     * The polling job from startProgress; playStop and onDestroy cancel it.
     */
    var progress: Job? = null
    lateinit var currentPhotoPath: String
    var binding: EditPostActivityBinding? = null
    /**
     * True only while onTextChanged rewrites the text itself, so that the nested callbacks from
     * that rewrite return early.
     */
    var ignoreNext = false

    /**
     * Polls every 100 ms on the main thread while the player is playing and sets the pie to
     * currentPosition / maxLength * 100. For example, 15000 of 60000 ms gives 25. The loop ends
     * once isPlaying turns false. If no player exists, it returns at once.
     */
    fun startProgress(): Job = GlobalScope.launch(Dispatchers.Main) {
        val mp = mediaPlayer ?: return@launch
        while (mp.isPlaying) {
            maxLength?.let {
                if (findViewById<SectorProgressView>(R.id.progress_pie) != null) {
                    val percent = mp.currentPosition / it.toFloat() * 100
                    findViewById<SectorProgressView>(R.id.progress_pie).setPercent(percent)
                }
            }
            delay(100)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.edit_post_activity)
        // Inflates the layout again and makes it the content, so the views found afterwards belong
        // to this binding.
        binding = DataBindingUtil.setContentView(this, R.layout.edit_post_activity)

        // Logs a screen_view analytics event with this screen's name and class.
        Bundle().apply {
            putString("screen_name", "EditPostFragment")
            putString("screen_class", this@EditPostActivity.javaClass.simpleName)
            FirebaseAnalytics.getInstance(applicationContext).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, this)
        }

        (application as ToneApplication).component.argument1("").argument2("").build().inject(this)

        // Applies the stored language to the default locale and to the resources, so strings
        // loaded after this point use it.
        val language = preferenceManager.getLanguage().toString()
        Locale.setDefault(Locale(language))
        val config = Configuration()
        config.setLocale(Locale(language))

        resources?.updateConfiguration(config, resources?.displayMetrics)

        back_view.setClipToOutline(true)
        attach_image_bg_ll.setClipToOutline(true)

        // The topic row stays hidden unless the post has both a topic id and a title.
        topic_ll.visibility = View.GONE
        // If the extra is missing, postInfo stays null: no topic is shown, play does nothing and
        // modify sends nothing.
        postInfo = intent.getParcelableExtra("postInfo")

        postInfo?.topic?.id?.let {
            postInfo?.topic?.title?.let { title ->
                topic_ll.visibility = View.VISIBLE
                topic_title_tv.text = title
            }
        }

        initProfile()

        setKeyboardListener(this)

        text_et.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // Posts the length error for more than 200 characters. For example, 201
                    // characters gives true and 200 gives false.
                    if(it.length > 200) {
                        viewmodel.isLengthErr.postValue(true)
                    } else {
                        viewmodel.isLengthErr.postValue(false)
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Typing or deleting single characters (count - before <= 1) and its own rewrite
                // return early. Text that holds a newline always passes, and so do multi-character
                // inserts such as a paste.
                if ((ignoreNext || count - before <= 1) && !s.toString().contains("\n"))
                    return
                var str = s.toString()
                (s as? SpannableStringBuilder)?.let {
                    it.clear()
                    ignoreNext = true
                    if (str.contains("\n")) {
                        str = str.replace("\n", "")
                    }
                    it.append(str)
                    ignoreNext = false
                }
            }

        })

        viewmodel.showError =  {
            Toast.makeText(applicationContext, it, Toast.LENGTH_SHORT).show()
        }

        viewmodel.onPlay = {
            onPlayAction()
        }

        // Returns, with RESULT_OK, the PostInfo received in the intent; this activity does not
        // change that object.
        viewmodel.modifySuccess= {
            setResult(RESULT_OK, Intent().putExtra("postInfo", postInfo))
            finish()
        }

        // Sends nothing when the post has no id.
        viewmodel.clickModify = { text, image ->
            postInfo?.id?.let { postId ->
                viewmodel.sendModify(postId, text, image)
            }
        }

        // Scrolls to the scroll view's bottom coordinate.
        viewmodel.scrollDown = {
            scroll_sv.smoothScrollTo(0, scroll_sv.bottom)
        }

        viewmodel.onBack = {
            onBackPressed()
        }

        // Seeds the editable text with the post's current text.
        viewmodel.text.postValue(postInfo?.text)

        // Offers camera and gallery, and offers removal only while setImage is true. The chosen
        // item is matched by comparing it with these same localized strings.
        viewmodel.onSelectImage =  {

            val alertSelector = AlertSelector().apply {
                items = arrayListOf(this@EditPostActivity.getString(R.string.camera), this@EditPostActivity.getString(R.string.gallery))
            }

            if (viewmodel.setImage.value == true) {
                alertSelector.items.add(this@EditPostActivity.getString(R.string.remove_attachment))
            }

            alertSelector.onSelected = {
                when {
                    it ==  this@EditPostActivity.getString(R.string.gallery) -> {
                        goGallery()
                    }
                    it ==  this@EditPostActivity.getString(R.string.camera) -> {
                        takePhoto()
                    }
                    it ==  this@EditPostActivity.getString(R.string.remove_attachment) -> {
                        deleteImage()
                    }
                }
            }

            alertSelector.show(supportFragmentManager, "photo")
        }

        // Gives the binding the view model and a lifecycle owner so that the layout's LiveData
        // expressions update.
        binding?.apply {
            viewmodel = this@EditPostActivity.viewmodel
            lifecycleOwner = this@EditPostActivity
        }
    }

    /**
     * Runs on every global layout of the decor view, so the listener can get the same value many
     * times over. The threshold is 100 dp, plus 48 dp on Lollipop and later, which is 148 dp; at a
     * density of 3 that is 444 px.
     */
    fun setKeyboardListener(onKeyboardVisibilityListener: OnKeyboardVisibilityListener) {
        val activityRoot = window.decorView
        activityRoot?.let { root ->
            root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
                override fun onGlobalLayout() {
                    var heightDiff = 0
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                        heightDiff = 48
                    heightDiff += 100

                    val r = Rect()
                    val thr = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightDiff.toFloat(),  root.resources.displayMetrics).toInt()

                    root.getWindowVisibleDisplayFrame(r)

                    // The keyboard counts as shown when the visible frame is smaller than the root by at least the threshold
                    val heightDiffer = root.rootView.height - (r.bottom - r.top)
                    onKeyboardVisibilityListener.onVisibilityChanged(heightDiffer >= thr)
                }
            })
        }

    }

    /**
     * Does nothing when the post has no audio URL. While audio plays, a tap saves the position and
     * stops, and playStop frees the player. Otherwise a new player is built and prepared
     * synchronously, moved to the saved position and started.
     */
    fun onPlayAction() {
        postInfo?.audioUrl?.let {
            if (mediaPlayer?.isPlaying == true) {
                nowPosition = mediaPlayer?.currentPosition
                playStop()
            } else {
                // A player left by a finished or failed play is released before it is replaced.
                mediaPlayer?.release()
                mediaPlayer = MediaPlayer()
                try {
                    mediaPlayer?.apply {
                        setAudioAttributes(AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MOVIE).build())
                        setDataSource(it)
                        prepare()
                        nowPosition?.let { seekTo(it) }
                        start()
                    }
                } catch (e: Exception) {
                    Log.e("MainPlayer ", "error : ${e.message}")
                    // A player that failed to load is dropped, and the user is told.
                    mediaPlayer?.release()
                    mediaPlayer = null
                    Toast.makeText(applicationContext, getString(R.string.exchange_image), Toast.LENGTH_SHORT).show()
                }

                // On completion, resets the pie to zero, forgets the saved position and shows the
                // play icon again.
                mediaPlayer?.setOnCompletionListener {
                    findViewById<SectorProgressView>(R.id.progress_pie).setPercent(0f)
                    nowPosition = null
                    findViewById<ImageView>(R.id.play_iv).setImageResource(R.drawable.icon_play_border)
                }
                // Returning false from the error listener makes MediaPlayer call the completion
                // listener as well.
                mediaPlayer?.setOnErrorListener { mp, what, extra -> false }
                mediaPlayer?.setOnInfoListener { mp, what, extra -> true }
                // prepare() posts its prepared event to this thread's looper, so this listener
                // still fires after it has returned and starts the progress loop and the pause icon.
                mediaPlayer?.setOnPreparedListener {
                    maxLength = it.duration
                    progress = startProgress()

                    findViewById<ImageView>(R.id.play_iv).setImageResource(R.drawable.icon_pause_border)
                }
                mediaPlayer?.setOnSeekCompleteListener { }
            }
        }
    }

    override
    /**
     * Handles three request codes. A camera shot with a known photoUri and a gallery pick with
     * data both go to a square 1:1 crop; a cancelled shot or empty gallery data stops there. A
     * crop result either shows the image or shows the crop error.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQUEST_TAKE_PICTURE) {
            if (::photoUri.isInitialized) {
                if (resultCode == Activity.RESULT_CANCELED) return

                CropImage.activity(photoUri).setCropShape(CropImageView.CropShape.RECTANGLE).setFixAspectRatio(true).setAspectRatio(1, 1).start(this)
            }
        } else if (requestCode == REQUEST_GALLERY) {
            if (data != null) CropImage.activity(data.data).setCropShape(CropImageView.CropShape.RECTANGLE).setFixAspectRatio(true).setAspectRatio(1, 1).start(this)
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            val result = CropImage.getActivityResult(data)
            if (resultCode == Activity.RESULT_OK) {
                val uri = result.uri

                findViewById<ImageView>(R.id.attach_iv).setImageURI(uri)
                findViewById<CircularImageView>(R.id.icon2_iv).setImageURI(uri)

                // Reads the cropped file as a full bitmap and hands it to the view model as the
                // new image.
                val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, uri)

                viewmodel.setDearImageBitmap(bitmap)
                viewmodel.setImage.postValue(true)
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                val error = result.error
                Toast.makeText(applicationContext, getString(R.string.exchange_image) + " : " + error, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Runs as a coroutine, so it finishes after the caller returns. It cancels the progress loop
     * and waits for it to end before stopping and releasing the player. The icon is reset only
     * when the view still exists.
     */
    fun playStop() {
        GlobalScope.launch(Dispatchers.Main) {
            progress?.cancelAndJoin()
            nowProgress = mediaPlayer?.currentPosition ?: 0
            mediaPlayer?.stop()
            mediaPlayer?.release()
            mediaPlayer = null

            play_iv?.let { play_iv?.setImageResource(R.drawable.icon_play_border) }
        }
    }

    fun deleteImage() {
        // Clearing the bitmap and setting isNoneImage tells the view model that the existing
        // attachment is removed rather than left unchanged.
        viewmodel.setDearImageBitmap(null)
        // setImage is posted false afterwards, so the selector stops offering removal.
        viewmodel.isNoneImage = true
        initProfile(true)
        viewmodel.setImage.postValue(false)
    }

    /**
     * Does nothing when no camera app resolves the intent. An IOException leaves photoFile null
     * and nothing is launched. Otherwise the camera writes into the FileProvider URI stored in
     * photoUri.
     */
    fun takePhoto() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (takePictureIntent.resolveActivity(packageManager) != null) {
            var photoFile: File? = null
            try {
                photoFile = createImageFile()
            } catch (ex: IOException) {
            }

            if (photoFile != null) {
                photoUri = FileProvider.getUriForFile(applicationContext, "my.tone.fileprovider", photoFile)
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                startActivityForResult(takePictureIntent, REQUEST_TAKE_PICTURE)
            }
        }
    }

    fun goGallery() {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        // The second assignment replaces the first, so ACTION_PICK is the action sent.
        intent.action = Intent.ACTION_PICK
        startActivityForResult(intent, REQUEST_GALLERY)
    }

    /**
     * createTempFile adds random characters after the timestamped prefix, so each call makes a new
     * file in the app's external pictures directory.
     */
    private fun createImageFile(): File {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "tone_$timeStamp"
        val storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val image = File.createTempFile(imageFileName, ".jpg", storageDir)

        currentPhotoPath = image.absolutePath
        return image
    }

    /**
     * Compresses to JPEG at quality 100 and returns Base64 text. On API 26 and later it uses
     * java.util.Base64, which adds no line breaks; earlier versions use android.util.Base64
     * DEFAULT, which wraps lines. The output therefore differs by version.
     */
    fun encodeImage(bm: Bitmap) : String {
        val byteArrayOutputStream = ByteArrayOutputStream()
        bm.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)
        val b = byteArrayOutputStream.toByteArray()
        val encodedImage = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Base64.getEncoder().encodeToString(b)
        } else {
            android.util.Base64.encodeToString(b, android.util.Base64.DEFAULT)
        }
        return encodedImage
    }

    /**
     * Deleting shows the user's profile photo with a placeholder. Otherwise the post's photo goes
     * into both image views and setImage is posted true; a post without a photo falls back to the
     * profile photo.
     */
    fun initProfile(isDelete: Boolean = false) {
        if (isDelete) { // 기본 이미지로 보여야할 때
            Glide
                .with(applicationContext)
                .load(preferenceManager.getProfilePhotoUrl() + "_512")
                .placeholder(R.drawable.imag_default_profile)
                .into(findViewById<CircularImageView>(R.id.icon2_iv))

            return
        }

        postInfo?.targetPhotoUrl?.let { url ->

            Glide
                .with(applicationContext)
                .load(url)
                .into(findViewById<ImageView>(R.id.attach_iv))

            Glide
                .with(applicationContext)
                .load(url)
                .into(findViewById<CircularImageView>(R.id.icon2_iv))

            viewmodel.setImage.postValue(true)
        } ?: run {
            Glide
                .with(applicationContext)
                .load(preferenceManager.getProfilePhotoUrl() + "_512")
                .placeholder(R.drawable.imag_default_profile)
                .into(findViewById<CircularImageView>(R.id.icon2_iv))
        }
    }

    /**
     * Posted rather than set, so the view model's observers see the change on the main thread
     * later.
     */
    fun keyboardVisible() {
        viewmodel.showKeyboard.postValue(true)
    }

    fun keyboardInvisible() {
        viewmodel.showKeyboard.postValue(false)
    }

    /**
     * Maps the measured keyboard state to the two posting methods above.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        if(visible) {
            keyboardVisible()
        } else {
            keyboardInvisible()
        }
    }

    /**
     * When either client value is null, opens SplashActivity with CLEAR_TOP. This activity is not
     * finished here.
     */
    override fun onStart() {
        super.onStart()
        if (RetrofitClient.getSsaid() == null || RetrofitClient.getAuthorization() == null) {
            val intentSplash = Intent(this, SplashActivity::class.java)
            intentSplash.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intentSplash)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Playback ends with the screen: the progress loop stops before its player is freed.
        progress?.cancel()
        mediaPlayer?.release()
        mediaPlayer = null
    }
}
