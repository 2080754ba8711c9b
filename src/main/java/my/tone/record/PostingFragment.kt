/*
 * A posting screen for one recorded audio clip, where the user adds text and can attach a
 * square-cropped image. onCreateView injects dependencies through the application component, using
 * the record's fields as an argument, then wires the viewmodel's callbacks for success, errors,
 * play, scroll and the image picker. onActivityCreated applies the saved language, fills the topic
 * row and the date and duration label, and installs back handling, keyboard detection and a text
 * filter. onPlayAction, startProgress and playStop share playback state through mediaPlayer,
 * progress and nowPosition. Images go from camera or gallery to the crop activity, and
 * onActivityResult stores the cropped bitmap on the viewmodel.
 */
package my.tone.record

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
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
import android.util.Base64
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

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
import java.util.Date
import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import my.tone.PreferenceManager
import my.tone.R
import my.tone.ToneApplication
import my.tone.alert.AlertSelector
import my.tone.databinding.PostingFragmentBinding
import my.tone.viewmodel.PostingViewModel

/**
 * Implements OnKeyboardVisibilityListener so that setKeyboardListener(this) can route every layout
 * pass to onVisibilityChanged and on to the viewmodel.
 */
class PostingFragment : Fragment(), OnKeyboardVisibilityListener {
    companion object {
        fun newInstance() = PostingFragment()
    }

    /**
     * Holds the one live player, which is null while stopped; onPlayAction replaces it and
     * playStop releases and clears it.
     */
    var mediaPlayer : MediaPlayer? = null
    val args: PostingFragmentArgs by navArgs()
    /**
     * The two request codes route results in onActivityResult and must differ from
     * CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, or a crop result would be taken by an earlier
     * branch.
     */
    private val REQUEST_GALLERY = 11
    private val REQUEST_TAKE_PICTURE = 12

    /**
     * Filled by the inject call in onCreateView, so nothing may touch viewmodel or
     * preferenceManager before that call.
     */
    @Inject
    lateinit var viewmodel : PostingViewModel
    @Inject
    lateinit var preferenceManager: PreferenceManager

    /**
     * Track length in milliseconds, set by the prepared listener; while it is null the progress
     * loop draws nothing.
     */
    var maxLength : Int ?= null
    /**
     * Assigned only after a camera file has been created, which is why onActivityResult checks
     * isInitialized before using it.
     */
    lateinit var photoUri: Uri
    lateinit var currentPhotoPath: String
    /**
     * True while the TextWatcher rewrites its own text, so that the nested change event does not
     * count as a paste.
     */
    var ignoreNext = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Logs a screen view event before any views are built.
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "PostingFragment")
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, javaClass.simpleName)
        FirebaseAnalytics.getInstance(requireContext()).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)

        (activity?.application as ToneApplication).component
            .argument1("${args.record.uri}, ${args.record.filename}, ${args.record.date}, ${args.record.filepath}")
            .argument2("")
            .build()
            .inject(this)

        val binding = DataBindingUtil.inflate<PostingFragmentBinding>(inflater, R.layout.posting_fragment, container, false)

        // On success the host activity gets RESULT_OK with a posting_success extra and then
        // finishes, so the result goes to whatever started that activity.
        viewmodel.postingSuccess = {
            requireActivity().setResult(
                Activity.RESULT_OK,
                Intent().putExtra("posting_success", true)
            )
            requireActivity().finish()
        }

        viewmodel.showError = {
            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
        }

        viewmodel.onPlay = {
            onPlayAction()
        }

        // Passes the ScrollView's own bottom coordinate as the target y; smoothScrollTo limits the
        // value to the scrollable range, so in effect this scrolls to the end.
        viewmodel.scrollDown = {
            requireView().findViewById<ScrollView>(R.id.scroll_sv).smoothScrollTo(
                0,
                requireView().findViewById<ScrollView>(R.id.scroll_sv).bottom
            )
        }

        // Choices are matched by their localized strings, so the three labels must stay distinct
        // in every language.
        viewmodel.onSelectImage = {
            AlertSelector().apply {
                items = arrayListOf(
                    this@PostingFragment.getString(R.string.camera),
                    this@PostingFragment.getString(R.string.gallery)
                )
                // Remove is offered only when setImage is exactly true; null or false leaves just
                // camera and gallery.
                if(viewmodel.setImage.value==true)items.add(this@PostingFragment.getString(R.string.remove_attachment))
                onSelected = { selected ->
                    if(selected==this@PostingFragment.getString(R.string.gallery)){
                        goGallery()
                    }else if(selected==this@PostingFragment.getString(R.string.camera)){
                        takePhoto()
                    }else if(selected==this@PostingFragment.getString(R.string.remove_attachment)){
                        deleteImage()
                    }
                }
            }.show(parentFragmentManager,"photo")
        }

        // Copied from the navigation arguments and may be null when the post has no topic.
        viewmodel.topicId = args.topicId

        binding.viewmodel = viewmodel
        // Lets LiveData bound in the layout refresh with this fragment's lifecycle.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Sets the default locale and the resources configuration from the stored language, so the
        // getString calls below resolve in that language.
        Locale("${preferenceManager.language}").apply {
            Locale.setDefault(this)
        }.also {
            val config = Configuration()
            config.setLocale(it)
            context?.resources?.updateConfiguration(
                config,
                context?.resources?.displayMetrics
            )
        }.also {

            // The topic row shows only when both topicId and topicTitle are non-null; otherwise it
            // stays hidden.
            requireView().findViewById<LinearLayout>(R.id.topic_ll).visibility = View.GONE
            if(args.topicId!=null){
                if(args.topicTitle!=null){
                    requireView().findViewById<LinearLayout>(R.id.topic_ll).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.topic_title_tv).text = args.topicTitle
                }
            }

            // clipToOutline makes children clip to the background's outline, such as rounded
            // corners.
            requireView().findViewById<LinearLayout>(R.id.back_view).clipToOutline = true
            requireView().findViewById<LinearLayout>(R.id.attach_image_bg_ll).clipToOutline = true

            // A throwaway player is used only to read the duration and is released on both paths.
            // The date must parse as yyyy-MM-dd and is reshown in the tone_box_date pattern.
            // Seconds use integer division, so 12,345 ms shows as 12. A failed parse or prepare
            // lands in the catch and shows a toast.
            val mp = MediaPlayer()
            try {
                mp.setAudioAttributes(
                    AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                        .build()
                )
                mp.setDataSource(args.record.filepath)
                mp.prepare()
                val duration = mp.duration
                mp.release()
                requireView().findViewById<TextView>(R.id.tc_desc_tv).text =
                    "${SimpleDateFormat(getString(R.string.tone_box_date))
                        .format(SimpleDateFormat("yyyy-MM-dd").parse(args.record.date))} | ${String.format(getString(R.string.text_sec),
                        (duration/1000))}"
            }catch (e:Exception){
                mp.release()
                Toast.makeText(context,getString(R.string.exchange_image),Toast.LENGTH_SHORT).show()
            }

            // Back is ignored while isloading is true, and also while it is still null, because
            // only an explicit false passes the check.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if(viewmodel.isloading.value==false){
                        onKeyboardHide()
                        findNavController().popBackStack()
                    }
                }
            })

            initProfile()

            // Registered here rather than earlier because it needs requireView().
            setKeyboardListener(this@PostingFragment)

            // A second throwaway player reads the same duration into nowTimeDuration; a failure
            // here is only logged.
            val player = MediaPlayer()
            try {
                player.setAudioAttributes(AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                    .build())
                player.setDataSource(args.record.filepath)
                player.prepare()
                val duration = player.duration
                player.release()
                nowTimeDuration = duration.toLong()
            } catch (e: Exception) {
                player.release()
                Log.d("MainPlayer ", "error : ${e.message}")
            }

            onKeyboardHide()

            requireView().findViewById<EditText>(R.id.text_et).addTextChangedListener(object : TextWatcher {

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // do nothing
                }

                // Pasted text and line breaks are rewritten in place without newlines
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Since && binds tighter than ||, any text holding a newline is rewritten even
                    // while ignoreNext is set; otherwise the branch runs when one event inserts
                    // more than one character net. For example, pasting "ab" gives count 2 and
                    // before 0, so 2 > 1 and the branch runs, while typing one key gives 1 and it
                    // does not.
                    if (!ignoreNext && count - before > 1 || "$s".contains("\n")) {
                        val text = "$s"
                        // If the text is not a SpannableStringBuilder, nothing is rewritten.
                        val sb = (s as? SpannableStringBuilder)
                        if (sb != null) {
                            sb.clear()
                            // Flag set around append, because append fires onTextChanged again
                            // with the whole text as inserted; by then the text has no newlines,
                            // so it is not rewritten a second time.
                            ignoreNext = true
                            sb.append(
                                if (text.contains("\n")) text.replace("\n", "") else text
                            )
                            ignoreNext = false
                        }

                    }
                }

                override fun afterTextChanged(s: Editable?) {
                    if(s!=null){
                        // More than 200 characters flags a length error; postValue delivers the
                        // flag asynchronously on the main thread.
                        if(s.length > 200){
                            viewmodel.isLengthErr.postValue(true)
                        }else{
                            viewmodel.isLengthErr.postValue(false)
                        }
                    }
                }

            })
        }
    }

    fun keyboardVisible(){
        viewmodel.showKeyboard.postValue(true)
    }
    fun keyboardInvisible(){
        viewmodel.showKeyboard.postValue(false)
    }
    /**
     * Hides the soft keyboard for this fragment's window token.
     */
    fun onKeyboardHide(){
        (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
            view?.windowToken, 0
        )
    }
    /**
     * SHOW_FORCED with HIDE_IMPLICIT_ONLY toggles the keyboard, so a second call hides it again.
     */
    fun keyboardOnFocus(){
        (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).toggleSoftInput(
            InputMethodManager.SHOW_FORCED,InputMethodManager.HIDE_IMPLICIT_ONLY
        )
    }
    /**
     * Keeps the keyboard from staying open after the screen stops.
     */
    override fun onStop() {
        super.onStop()
        onKeyboardHide()
    }
    /**
     * Decodes Base64 text into bytes and then into a Bitmap through BitmapFactory.
     */
    fun base64Decode(base64 : String): Bitmap {
        val decodedString: ByteArray = Base64.decode(base64, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
    }

    override fun onVisibilityChanged(visible: Boolean) {
        if(visible){
            keyboardVisible()
        }else{
            keyboardInvisible()
        }
    }
    /**
     * Runs on every global layout pass and compares the root height with the visible frame. The
     * threshold is 148 dp on Lollipop and later: at density 3 that is 444 px, so a 2400 px root
     * with a 1400 px frame gives 1000 ≥ 444 and counts as visible. The listener is never removed.
     */
    fun setKeyboardListener(onKeyboardVisibilityListener: OnKeyboardVisibilityListener){
        val contentView = requireView().findViewById<ConstraintLayout>(R.id.view_cl).getChildAt(0)
        contentView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val actionBarHeight = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) 48 else 0
                val heightThreshold = actionBarHeight + 100

                // The keyboard counts as shown when the visible frame shrinks by at least the threshold (in dp)
                val r = Rect()
                val minKeyboardHeight = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    heightThreshold.toFloat(),
                    contentView.resources.displayMetrics
                )
                    .toInt()
                contentView.getWindowVisibleDisplayFrame(r)
                val isVisible = contentView.rootView.height - (r.bottom - r.top) >= minKeyboardHeight
                onKeyboardVisibilityListener.onVisibilityChanged(isVisible)
            }
        })
    }

    /**
     * Works as a toggle. While playing, it saves the position and stops; otherwise it builds a new
     * player, seeks to any saved position and starts.
     */
    fun onPlayAction() {
        if (args.record.filepath != null) {
            if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
                // Read before playStop, because playStop releases the player.
                nowPosition = mediaPlayer!!.currentPosition
                playStop()
                return
            }
            // A local player that shadows the field, which is reached below through
            // this@PostingFragment.
            val mediaPlayer = MediaPlayer()
            try {
                mediaPlayer.setAudioAttributes(
                    AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                        .build()
                )
                mediaPlayer.setDataSource(args.record.filepath)
                mediaPlayer.prepare()
                // Resumes from the saved position; when nowPosition is null, playback starts at
                // the beginning.
                nowPosition?.let { mediaPlayer.seekTo(it) }
                mediaPlayer.start()
            } catch (e: Exception) {
                Log.e("MainPlayer ", "error : ${e.message}")
            }
            // The previous player, finished or failed by now, is released after its progress loop
            // is cancelled. The field is assigned even if preparation threw, so later calls see
            // this player either way.
            progress?.cancel()
            this@PostingFragment.mediaPlayer?.release()
            this@PostingFragment.mediaPlayer = mediaPlayer
            // On completion the pie resets and nowPosition clears, so the next play starts over,
            // and the play icon returns.
            this@PostingFragment.mediaPlayer?.setOnCompletionListener {
                requireView().findViewById<SectorProgressView>(R.id.progress_pie).setPercent(
                    0f
                )
                nowPosition = null
                requireView().findViewById<ImageView>(R.id.play_iv).setImageResource(R.drawable.icon_play_border)
            }

            // Records the duration for the percentage math and starts the polling loop when the
            // prepared callback fires.
            this@PostingFragment.mediaPlayer?.setOnPreparedListener {
                maxLength = it.duration
                progress = startProgress()
                requireView().findViewById<ImageView>(R.id.play_iv).setImageResource(R.drawable.icon_pause_border)
            }

            this@PostingFragment.mediaPlayer?.setOnSeekCompleteListener {

            }

            // Returning false from the error listener makes MediaPlayer call the completion
            // listener, which resets the UI.
            this@PostingFragment.mediaPlayer?.setOnErrorListener { mp, what, extra -> false }
            this@PostingFragment.mediaPlayer?.setOnInfoListener { mp, what, extra -> true }
        }
    }

    /**
     * progress is the polling job; nowProgress gets the stop position in playStop; nowTimeDuration
     * is the clip length in milliseconds from onActivityCreated; nowPosition is the resume point.
     */
    var progress : Job ?= null
    var nowProgress = 0
    var nowTimeDuration = 0.toLong()
    var nowPosition : Int?= null

    /**
     * Polls every 100 ms while the captured player plays, setting percent = position / maxLength ×
     * 100; for example 4500 of 18000 ms gives 25. Because the player is captured at start, a later
     * change to the field does not affect this loop, and the view check keeps requireView from
     * throwing once the view is gone.
     */
    fun startProgress() = GlobalScope.launch(context = Dispatchers.Main + GlobalScope.coroutineContext) {
        val mp = mediaPlayer?: return@launch
        while (mp.isPlaying) {
            maxLength?.let {
                if(view?.findViewById<SectorProgressView>(R.id.progress_pie)!=null){
                    val percent =
                        (mp.currentPosition.toFloat()/ it.toFloat()*100f)
                    requireView().findViewById<SectorProgressView>(R.id.progress_pie).setPercent(percent)
                }
            }
            delay(100)
        }
    }

    /**
     * Cancels the progress loop and waits for it to end before stopping and releasing, so the loop
     * never reads a released player; then it clears the field and restores the play icon.
     */
    fun playStop() {
        GlobalScope.launch(context = Dispatchers.Main + GlobalScope.coroutineContext) {
            progress?.cancelAndJoin()
            nowProgress = mediaPlayer?.currentPosition?:0
            mediaPlayer?.stop()
            mediaPlayer?.release()
            mediaPlayer = null
            view?.findViewById<ImageView>(R.id.play_iv)?.setImageResource(R.drawable.icon_play_border)
        }
    }

    /**
     * Stops playback when the screen pauses; nowPosition is not updated here, so the next play
     * resumes from the last saved point or from the start.
     */
    override fun onPause() {
        super.onPause()
        if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
            playStop()
        }
    }

    /**
     * Runs only if some activity can handle the capture intent. It makes a temp file, shares it
     * through the FileProvider authority and asks the camera to write the full image there; if the
     * file cannot be created, nothing happens.
     */
    fun takePhoto() {
        Intent(MediaStore.ACTION_IMAGE_CAPTURE).also { takePictureIntent ->
            takePictureIntent.resolveActivity(requireActivity().packageManager)?.also {
                context?.let {
                    val photoFile: File? = try {
                        createImageFile()
                    } catch (ex: IOException) {
                        null
                    }
                    photoFile?.also {
                        photoUri = FileProvider.getUriForFile(context!!, "my.tone.fileprovider", it)
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                        startActivityForResult(takePictureIntent, REQUEST_TAKE_PICTURE)
                    }
                }
            }
        }
    }
    /**
     * Loads the profile photo URL with a _512 suffix, shows a placeholder meanwhile, and also
     * restores the icon after an attachment is removed.
     */
    fun initProfile(){
        Glide.with(requireContext()).load(
            "${preferenceManager.profilePhotoUrl}_512")
            .placeholder(R.drawable.imag_default_profile)
            .into(requireView().findViewById<CircularImageView>(R.id.icon2_iv))
    }

    /**
     * Clears the stored bitmap, puts the profile photo back in the icon, and marks that no image
     * is attached.
     */
    fun deleteImage(){
        viewmodel.dearImageBitmap = null
        initProfile()
        viewmodel.setImage.postValue(false)
    }

    /**
     * The second action assignment overrides the first, so the intent sent is ACTION_PICK with an
     * image type.
     */
    fun goGallery(){
        Intent().apply {
            type ="image/*"
            action = Intent.ACTION_GET_CONTENT
            action = Intent.ACTION_PICK
        }.also {
            startActivityForResult(it, REQUEST_GALLERY)
        }
    }
    /**
     * createTempFile adds random characters between the tone_<timestamp> prefix and .jpg, so names
     * stay unique, and currentPhotoPath records the full path.
     */
    @Throws(IOException::class)
    private fun createImageFile(): File {
        // Create an image file name
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        // If storageDir is null, File.createTempFile falls back to the system temp directory.
        val storageDir: File? = context?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File.createTempFile(
            "tone_${timeStamp}", /* prefix */
            ".jpg", /* suffix */
            storageDir /* directory */
        ).apply {
            currentPhotoPath = absolutePath
        }
    }
    /**
     * Routes camera, gallery and crop results; both image sources pass through a square crop
     * before anything is stored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode==REQUEST_TAKE_PICTURE){
            if(::photoUri.isInitialized){
                // A cancelled capture returns without cropping.
                if(resultCode == Activity.RESULT_CANCELED){
                    return
                }else{
                    context?.let {
                        CropImage.activity(photoUri)
                            .setCropShape(CropImageView.CropShape.RECTANGLE)
                            .setFixAspectRatio(true)
                            .setAspectRatio(1,1)
                            .start(it,this)
                    }
                }
            }
        }
        else if(requestCode==REQUEST_GALLERY) {
            // The gallery branch checks only that data exists, not the result code.
            if (data != null){
                context?.let {
                    CropImage.activity(data.getData())
                        .setCropShape(CropImageView.CropShape.RECTANGLE)
                        .setFixAspectRatio(true)
                        .setAspectRatio(1,1)
                        .start(it,this)
                }
            }
        }else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // On success the cropped image fills the attachment view and the icon, the full bitmap
            // is loaded for posting, and setImage turns true, which also enables the remove
            // option.
            val result = CropImage.getActivityResult(data)
            if (resultCode == Activity.RESULT_OK) {

                val resultUri = result.uri
                requireView().findViewById<ImageView>(R.id.attach_iv).setImageURI(resultUri)
                requireView().findViewById<CircularImageView>(R.id.icon2_iv).setImageURI(resultUri)
                viewmodel.dearImageBitmap =
                    MediaStore.Images.Media.getBitmap(context?.contentResolver, resultUri)
                viewmodel.setImage.postValue(true)
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                val error = result.error
                Toast.makeText(context,"${getString(R.string.exchange_image)} : $error",Toast.LENGTH_SHORT).show()
            }
        }
    }
    /**
     * Compresses to JPEG at quality 100 and then Base64. On API 26 and later java.util.Base64
     * emits one unbroken line, while android Base64.DEFAULT inserts line breaks, so the output
     * differs by line breaks across API levels.
     */
    fun encodeImage(bm: Bitmap): String {
        val baos = ByteArrayOutputStream()
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        val imageBytes: ByteArray = baos.toByteArray()
        val encodedImage: String
        encodedImage = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            java.util.Base64.getEncoder().encodeToString(imageBytes)
        } else {
            Base64.encodeToString(imageBytes, Base64.DEFAULT)
        }
        return encodedImage
    }
}
