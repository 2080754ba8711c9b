/*
 * Drives a bottom sheet that records a voice comment, plays it back and hands its file path on.
 * State moves NOMAL → RECORDING → PREVIEW through onClickButton: building a ToneTimer starts
 * recording, which ends on a tap, when the timer finishes, or through instantStop, and
 * backFirstStop returns to NOMAL and deletes the file. LiveData fields carry the mode, play flag,
 * seconds and a 0–100 percent to the view, while recording and playback share commentRecFile,
 * recorder and mediaPlayer. The host sets sendComment, close and showError, and each call site
 * checks that they are initialized first.
 */
package my.tone.alert

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import my.tone.PreferenceManager
import my.tone.R
import my.tone.contact.BottomRecord
import my.tone.model.VoiceComment

class VoiceBottomRecViewModel @Inject constructor(
    val context: Context,
    val preferenceManager: PreferenceManager,
    @Named("argument1") val argument1: String,
    @Named("argument2") val argument2: String
) : ViewModel() {
    /**
     * Maximum recording length in seconds. The init block replaces the default with argument1, so
     * a non-numeric argument1 throws NumberFormatException at construction.
     */
    private var RECORD_MAX_TIME: Float = 24f
    private var commentRecFile: File? = null
    private var recorder: MediaRecorder? = null
    lateinit var sendComment: (String, String?) -> Unit
    lateinit var close: () -> Unit
    var state = MutableLiveData(BottomRecord.NOMAL)

    var isPlay = MutableLiveData<Boolean>(false)
    /**
     * Seconds shown: counts down the remaining time while recording, then holds the recorded
     * length in PREVIEW.
     */
    var voiceTimer = MutableLiveData(RECORD_MAX_TIME)
    /**
     * Progress 0–100, either the elapsed share of a recording or the position in playback.
     */
    var percentTimer = MutableLiveData(0F)
    var comment: VoiceComment? = null
    lateinit var showError: (String) -> Unit
    var mediaPlayer: MediaPlayer? = null
    /**
     * Duration in ms of the prepared clip, used as the divisor in startProgress.
     */
    var maxLength: Int? = null
    var progress: Job? = null

    private var toneTimer: ToneTimer? = null
    /**
     * Time in ms at which the last recording started, read by the one-second tap guard in
     * onClickButton.
     */
    private var startRecord = Date().time

    init {
        val timer = argument1.toFloat()

        voiceTimer.postValue(timer)
        RECORD_MAX_TIME = timer
    }

    fun deleteFile() {
        viewModelScope.launch(Dispatchers.IO) {
            commentRecFile?.delete()
        }
    }

    fun sendFile() {
        if (isPlay.value == true) {
            playStop()
        }
        val file = commentRecFile
        // The comment id is null when no comment is set.
        if (file != null && ::sendComment.isInitialized)
            sendComment.invoke(file.path, comment?.id)
    }

    fun onRecording() {
        // The timer runs 200 ms past the limit, e.g. 24 s gives 24200 ms, ticking every 100 ms.
        // Building ToneTimer already starts the recorder, from its init block.
        val timeMills = RECORD_MAX_TIME * 1000 + 200.0
        toneTimer = ToneTimer(timeMills.toLong(), 100)

        state.postValue(BottomRecord.RECORDING)
        toneTimer?.start()
    }

    fun instantStop() {
        toneTimer?.cancel()
        // Destroy mode resets voiceTimer to the full limit instead of the recorded length, and the
        // state goes to NOMAL rather than PREVIEW.
        stopRecording(true)
        state.postValue(BottomRecord.NOMAL)
    }

    private fun startRecording() {

        try {
            recorder = MediaRecorder().apply {
                // getFileName also creates the user's folder under the first external media dir.
                commentRecFile = getFileName()
                if (commentRecFile != null) {
                    setAudioSource(MediaRecorder.AudioSource.MIC)
                    setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                    setOutputFile(commentRecFile?.absolutePath)
                    setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                    setAudioSamplingRate(44100)
                    setAudioEncodingBitRate(128000)

                    try {
                        prepare()
                    } catch (e: IOException) {
                        Log.e("VoiceBottom", "prepare() failed")
                        // Returns from startRecording before the new recorder is assigned; it is
                        // released, and no earlier recorder is kept for a later stop().
                        release()
                        recorder = null
                        return
                    }
                    start()
                }
            }
        } catch (e: IllegalStateException) {
            // A recorder call made in the wrong state lands here. The error is shown and the
            // normal stop path runs, which moves the state to PREVIEW.
            if (::showError.isInitialized)
                showError.invoke(context.getString(R.string.not_recording))
            stopRecording()
        }
    }

    fun onClose(view: View) {
        if (::close.isInitialized)
            close.invoke()
    }

    fun onBackgroundClose(view: View) {
        if (comment?.backgroundCloseable == true && ::close.isInitialized)
            close.invoke()
    }

    fun getFileName(): File {
        // The timestamp has one-second resolution, so two recordings started in the same second
        // get the same file name.
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())

        val fileName = "${preferenceManager.username}_comment_$timeStamp.m4a"

        val path =
            File(context.externalMediaDirs?.get(0)?.absolutePath, preferenceManager.username.toString())
        // mkdir creates only the last folder and returns false if it already exists; the result is
        // not checked.
        path.mkdir()

        return File(path, fileName)
    }

    private fun onClickStop() {
        toneTimer?.cancel()

        stopRecording()
    }

    fun stopRecording(isDestroy: Boolean = false) {
        viewModelScope.launch(Dispatchers.Main) {
            // Stop and release happen 300 ms after the call, on the main thread, using whatever
            // recorder is set at that moment.
            delay(300)
            recorder?.apply {
                stop()
                release()
            }
            percentTimer.postValue(0F)
            if (!isDestroy) {
                recorder = null
                state.postValue(BottomRecord.PREVIEW)


                // Turns the remaining seconds into the recorded length: with a 24 s limit and 18.5
                // s left, 5.5 is posted.
                voiceTimer.value?.let { RECORD_MAX_TIME - it }?.let { voiceTimer.postValue(it) }

            } else {
                voiceTimer.postValue(RECORD_MAX_TIME)

            }
        }
    }

    fun onClickButton(view: View) {
        when (state.value) {
            BottomRecord.NOMAL -> {
                onRecording()
            }

            BottomRecord.RECORDING -> {
                // Taps within one second of the start are dropped, and recording goes on.
                if (Date().time < startRecord + 1000)
                    return

                onClickStop()
            }

            BottomRecord.PREVIEW -> {
                onClickPlay()
            }

            else -> {
            }
        }
    }

    fun backFirstStop() {
        if (isPlay.value == true)
            playStop()
        percentTimer.postValue(0F)
        state.postValue(BottomRecord.NOMAL)
        deleteFile()
    }


    fun onClickPlay() {
        if (isPlay.value == false) {
            onPlay()
        } else {
            playStop()
        }
    }

    fun onPlay() {

        commentRecFile?.path?.let {
            // The player is prepared synchronously here, and the prepared listener set below still
            // fires, as prepare() posts its event to this thread's looper. A player left by a
            // finished or failed play is released first.
            mediaPlayer?.release()
            mediaPlayer = MediaPlayer().apply {
                try {
                    setAudioAttributes(
                        AudioAttributes
                            .Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .build()
                    )
                    setDataSource(it)
                    prepare()
                    start()
                    isPlay.postValue(true)
                } catch (e: Exception) {
                    Log.e(
                        "voiceBottom ",
                        "error : " + e.message
                    )
                    release()
                }
            }

            mediaPlayer?.apply {

                // Completion resets the bar and the play flag. The progress loop then ends by
                // itself, because isPlaying turns false.
                setOnCompletionListener {
                    percentTimer.postValue(0F)
                    isPlay.postValue(false)
                }

                // Returning false makes the player call the completion listener next, which resets
                // the UI.
                setOnErrorListener { _, _, _ ->

                    false
                }

                setOnInfoListener { _, _, _ ->
                    true
                }

                setOnPreparedListener {
                    maxLength = it.duration
                    progress = startProgress()
                }

                setOnSeekCompleteListener {

                }
            }

        }
    }

    fun startProgress() = GlobalScope.launch(Dispatchers.Main) {
        // The player is captured once. After playStop clears the field, the loop keeps this
        // reference until it is cancelled.
        val player = mediaPlayer ?: return@launch

        while (player.isPlaying) {
            maxLength?.let { max ->
                val current = player.currentPosition

                // e.g. 1500 ms into a 6000 ms clip gives 25.
                val percent = current.toFloat() / max.toFloat() * 100f
                percentTimer.postValue(percent)
            }

            delay(100)
        }
    }

    fun playStop() {
        GlobalScope.launch(Dispatchers.Main) {

            isPlay.postValue(false)
            // Waits for the progress loop to finish before stop() and release(), so the loop never
            // polls a released player.
            progress?.cancelAndJoin()

            mediaPlayer?.apply {
                stop()
                release()
            }
            mediaPlayer = null
        }
    }

    /**
     * Counts down a recording. Constructing it starts the recorder and stamps startRecord. Each
     * 100 ms tick posts the remaining seconds and the elapsed percent, and finishing runs a normal
     * stop that leads to PREVIEW.
     */
    inner class ToneTimer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            stopRecording()
        }

        init {
            startRecording()
            startRecord = Date().time
        }

        override fun onTick(millisUntilFinished: Long) {
            voiceTimer.postValue(millisUntilFinished.toFloat() / 1000)

            // Remaining share of the whole timer, the 200 ms margin included: 18150 ms left of
            // 24200 gives 75, posted as 100 − 75 = 25.
            val percent = (millisUntilFinished.toFloat() / (RECORD_MAX_TIME * 1000 + 200F) * 100)
            percentTimer.postValue(100 - percent)
        }
    }

}
