package my.tone

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.MediaRecorder
import android.os.Build
import android.util.Log

import java.io.File
import java.io.IOException

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Audio focus for the page's background playback, and the recorder for the in-page voice comment.
 */
@Singleton
class ToneAudioManager @Inject constructor(private val context: Context) {

    private val TAG = "class - " + ToneAudioManager::class.java.simpleName

    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private var focusRequest: AudioFocusRequest? = null
    private var focusListener: AudioManager.OnAudioFocusChangeListener? = null

    private var recorder: MediaRecorder? = null
    private var recordFile: File? = null

    /**
     * Asks for media playback focus; onLoss runs on any later loss, transient or not. Returns
     * whether focus was granted.
     */
    fun requestFocus(onLoss: () -> Unit): Boolean {
        // Any earlier request is dropped first, so only one listener is registered and an older
        // onLoss no longer fires.
        abandonFocus()
        val listener = AudioManager.OnAudioFocusChangeListener { focusChange ->
            when (focusChange) {
                // All three loss kinds, including duck, count as a stop. Gains are ignored, so
                // nothing resumes playback here.
                AudioManager.AUDIOFOCUS_LOSS,
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> onLoss()
            }
        }
        focusListener = listener

        // AudioFocusRequest exists from API 26. The request is kept because abandoning needs that
        // same instance.
        val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val request = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(
                    AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build()
                )
                .setOnAudioFocusChangeListener(listener)
                .build()
            focusRequest = request
            audioManager.requestAudioFocus(request)
        } else {
            // Before API 26 focus is tied to the listener, which is kept for abandonFocus.
            @Suppress("DEPRECATION")
            audioManager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
        }
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    }

    fun abandonFocus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            focusRequest?.let { audioManager.abandonAudioFocusRequest(it) }
        } else {
            @Suppress("DEPRECATION")
            focusListener?.let { audioManager.abandonAudioFocus(it) }
        }
        // Cleared after abandoning, so a second call does nothing.
        focusRequest = null
        focusListener = null
    }

    /**
     * Records into a new file in the cache directory. A recording still running is dropped first;
     * an earlier finished file is left alone.
     */
    fun startRecord() {
        if (recorder != null) deleteRecord()

        // The millisecond timestamp gives each recording its own name, so an earlier finished file
        // is not overwritten.
        val file = File(context.cacheDir, "comment_${System.currentTimeMillis()}.m4a")
        recordFile = file
        val mediaRecorder = MediaRecorder()
        try {
            // MediaRecorder needs this order: source, then output format, then file and encoder,
            // then prepare, then start.
            mediaRecorder.apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                setOutputFile(file.absolutePath)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                setAudioSamplingRate(44100)
                setAudioEncodingBitRate(128000)
                prepare()
                start()
            }
            // Assigned only after start() succeeds, so recorder never holds a half-set-up
            // instance.
            recorder = mediaRecorder
        } catch (e: IOException) {
            Log.e(TAG, "prepare() failed")
            dropFailedRecord(mediaRecorder)
        } catch (e: RuntimeException) {
            Log.e(TAG, "start() failed")
            dropFailedRecord(mediaRecorder)
        }
    }

    private fun dropFailedRecord(mediaRecorder: MediaRecorder) {
        // A failed start leaves no recorder holding the microphone and no empty file behind.
        mediaRecorder.release()
        recordFile?.delete()
        recordFile = null
    }

    /**
     * Stops and returns the recorded file's path; null when nothing was recording or the
     * recording could not be finished (the file is then removed).
     */
    fun stopRecord(): String? {
        val mediaRecorder = recorder ?: return null
        // Cleared before stop(), so a throwing stop still leaves no recorder behind.
        recorder = null
        return try {
            mediaRecorder.stop()
            recordFile?.path
        } catch (e: RuntimeException) {
            // stop() right after start() has no audio to write and throws.
            Log.e(TAG, "stop() failed")
            recordFile?.delete()
            recordFile = null
            null
        } finally {
            // Released on both paths. A stopped MediaRecorder holds native resources until
            // release.
            mediaRecorder.release()
        }
    }

    /**
     * Stops a running recording and deletes the last file, finished or not.
     */
    fun deleteRecord() {
        recorder?.let { mediaRecorder ->
            recorder = null
            try {
                // stop() throws when nothing was captured. The file is deleted either way, so the
                // error is only logged.
                mediaRecorder.stop()
            } catch (e: RuntimeException) {
                Log.e(TAG, "stop() failed")
            }
            mediaRecorder.release()
        }
        recordFile?.delete()
        recordFile = null
    }
}
