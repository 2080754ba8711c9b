/*
 * Plays back a recorded audio file and lets the user delete that recording. onCreateView injects
 * dependencies and routes the view model's play and delete callbacks to onPlayAction and onDelete.
 * onActivityCreated applies the saved language, styles the player views, loads the profile image
 * and opens the record database. onPlayAction toggles between starting a new MediaPlayer and
 * playStop, while a coroutine polls the playing player every 100 ms to move the progress bar.
 * onPause stops playback when the fragment leaves the foreground.
 */
package my.tone.record

import android.content.res.Configuration
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.mikhaellopez.circularimageview.CircularImageView
import java.io.File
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
import my.tone.databinding.PreListenerFragmentBinding
import my.tone.record.db.RecordEntity
import my.tone.record.db.RecordRoomDatabase
import my.tone.viewmodel.RecordViewModel

class PreListenerFragment : Fragment() {

    @Inject
    lateinit var viewmodel: RecordViewModel

    @Inject
    lateinit var preferenceManager: PreferenceManager

    /**
     * Current player, or null when nothing has been started or playStop has released it.
     */
    var mediaPlayer: MediaPlayer? = null
    /**
     * Duration in milliseconds, taken from the prepared callback and used to scale the progress
     * bar.
     */
    var maxLength: Int? = null
    var nowTimeDuration: Long = 0

    var nowProgress: Int = 0
    /**
     * Polling loop from startProgress, cancelled before a player is replaced or released.
     */
    var progress: Job? = null

    /**
     * Opened once in onActivityCreated; while it is null, onDelete removes nothing from the
     * database.
     */
    var room: RecordRoomDatabase? = null

    /**
     * Returns a Main-thread coroutine that updates the bar every 100 ms until the player it
     * captured stops playing.
     */
    fun startProgress(): Job {
        return GlobalScope.launch(Dispatchers.Main) {
            // The player is read once, so the loop keeps following this player even if the field
            // later changes.
            val player = mediaPlayer ?: return@launch
            while (player.isPlaying) {
                maxLength?.let { max ->
                    if (view != null && requireView().findViewById<ProgressBar>(R.id.progress_bar) != null) {
                        // Milliseconds become a percentage, e.g. 1500 of 6000 gives 25.
                        val progress = player.currentPosition.toFloat() / max * 100.0f
                        requireView().findViewById<ProgressBar>(R.id.progress_bar).progress = progress.toInt()
                        requireView().findViewById<ProgressBar>(R.id.progress_bar).invalidate()
                    }
                }
                delay(100)
            }
        }
    }

    /**
     * Injection has to run first, because viewmodel and preferenceManager are lateinit and are
     * used right below.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        (activity?.application as ToneApplication).component
            .argument1("")
            .argument2("")
            .build()
            .inject(this)

        val binding: PreListenerFragmentBinding = DataBindingUtil.inflate(
            inflater, R.layout.pre_listener_fragment, container, false)

        // Play and delete events raised from the layout arrive here through these view model
        // callbacks.
        viewmodel.onPlay = { onPlayAction() }
        viewmodel.preListenerDelete = {
            onDelete(it)
        }

        binding.viewmodel = viewmodel
        // Lets LiveData bound in the layout follow this fragment's lifecycle.
        binding.lifecycleOwner = this
        return binding.root
    }

    /**
     * The database row is deleted first and the file afterwards, both on the IO dispatcher; if
     * filepath is null, nothing after the row deletion runs and no navigation happens.
     */
    fun onDelete(record: RecordEntity) {
        GlobalScope.launch(Dispatchers.IO) {
            // データベースから削除
            room?.recordDao()?.deleteRecord(record)
            // ファイルから削除
            record.filepath?.let {
                val delete = File(it).delete()
                // ファイルが削除できたら前の画面に戻る
                if (delete) {
                    // Navigation touches the UI, so it is switched to the Main dispatcher.
                    GlobalScope.launch(Dispatchers.Main) { findNavController().popBackStack() }
                } else {
                    // ファイルが削除できなかった場合、エラーを表示する
                    GlobalScope.launch(Dispatchers.Main) {
                        Toast.makeText(
                            context,
                            this@PreListenerFragment.getString(R.string.not_found_file),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The stored language becomes the default locale and this context's resource locale before
        // the views below are styled.
        val locale = Locale(preferenceManager.language.toString())
        Locale.setDefault(locale)
        val configuration = Configuration()
        configuration.setLocale(locale)
        context?.resources?.updateConfiguration(configuration, context?.resources?.displayMetrics)

        requireView().findViewById<ConstraintLayout>(R.id.progress_cl).setBackgroundResource(R.drawable.pre_listener_player_shape_big)
        // Clips the layout's content to the outline of the rounded background set above.
        requireView().findViewById<ConstraintLayout>(R.id.progress_cl).clipToOutline = true

        requireView().findViewById<LinearLayout>(R.id.pro_back_ll).setBackgroundResource(R.drawable.pre_listener_player_dummy_shape)
        requireView().findViewById<LinearLayout>(R.id.pro_back_ll).clipToOutline = true

        context?.let {
            Glide
                .with(it)
                .load("${preferenceManager.profilePhotoUrl}_256")
                .placeholder(R.drawable.imag_default_profile)
                .into(requireView().findViewById<CircularImageView>(R.id.from_iv))
        }

        requireView().findViewById<CircularImageView>(R.id.to_iv).setImageResource(R.drawable.icon_dear)

        // The database is opened only when this fragment instance has none yet.
        if (room == null) {
            context?.let {
                room = RecordRoomDatabase.getDatabase(it)
            }
        }
    }

    /**
     * Does nothing without a file; a second press while playing stops playback instead of
     * restarting it.
     */
    fun onPlayAction() {
        val filepath = viewmodel.sendFile?.filepath ?: return

        if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
            playStop()
            return
        }

        viewmodel.isPreListening.postValue(true)

        val mediaPlayer = MediaPlayer()

        try {
            // Prepares and starts synchronously, so a bad path fails here and is handled in the
            // catch block.
            mediaPlayer.setAudioAttributes(AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MOVIE).build())
            mediaPlayer.setDataSource(filepath)
            mediaPlayer.prepare()
            mediaPlayer.start()
        } catch (e: Exception) {
            // A missing or unreadable file ends pre-listening with a message, and its player is
            // released.
            viewmodel.isPreListening.postValue(false)
            mediaPlayer.release()
            Toast.makeText(context, getString(R.string.not_found_file), Toast.LENGTH_SHORT).show()
            return
        }

        // The previous player, finished by now, is released after its progress loop is cancelled.
        progress?.cancel()
        this@PreListenerFragment.mediaPlayer?.release()
        // Stored so later isPlaying checks and playStop see this player.
        this@PreListenerFragment.mediaPlayer = mediaPlayer
        // On completion the bar and button are reset, but the player stays held until the next
        // play or playStop.
        this@PreListenerFragment.mediaPlayer!!.setOnCompletionListener {
            requireView().findViewById<ProgressBar>(R.id.progress_bar).progress = 0
            requireView().findViewById<Button>(R.id.play_btn).setBackgroundResource(R.drawable.icon_play_border)
            viewmodel.isPreListening.postValue(false)
        }
        // Returning false makes MediaPlayer follow an error with the completion callback, which
        // resets the UI.
        this@PreListenerFragment.mediaPlayer?.setOnErrorListener { _, _, _ ->
            return@setOnErrorListener false
        }
        this@PreListenerFragment.mediaPlayer?.setOnInfoListener { _, _, _ ->
            return@setOnInfoListener true
        }
        // Duration and the polling loop are set only from this callback.
        this@PreListenerFragment.mediaPlayer?.setOnPreparedListener {
            maxLength = it.duration
            progress = startProgress()
            // 再生ボタンを停止ボタンに変更
            requireView().findViewById<Button>(R.id.play_btn).setBackgroundResource(R.drawable.icon_stop_border)
        }
        this@PreListenerFragment.mediaPlayer?.setOnSeekCompleteListener {

        }
    }

    fun playStop() {
        // Runs on Main, and cancelAndJoin waits for the polling loop to end before the player is
        // stopped and released.
        GlobalScope.launch(Dispatchers.Main) {
            viewmodel.isPreListening.postValue(false)
            progress?.cancelAndJoin()
            // Position in milliseconds at the moment of stopping.
            nowProgress = mediaPlayer?.currentPosition ?: 0
            mediaPlayer?.stop()
            mediaPlayer?.release()
            // Clearing the field makes the next onPlayAction create a fresh player and makes
            // onPause skip it.
            mediaPlayer = null
            // The coroutine may run after the view is gone, so each UI reset checks for it first.
            if (view != null && requireView().findViewById<ProgressBar>(R.id.progress_bar) != null)
                requireView().findViewById<ProgressBar>(R.id.progress_bar).progress = 0
            if (view != null && requireView().findViewById<Button>(R.id.play_btn) != null)
                requireView().findViewById<Button>(R.id.play_btn).setBackgroundResource(R.drawable.icon_play_border)
        }
    }

    /**
     * Stops playback when the fragment leaves the foreground, so audio does not keep playing in
     * the background.
     */
    override fun onPause() {
        super.onPause()

        if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
            playStop()
        }
    }

    companion object {

        fun newInstance() =
            PreListenerFragment()
    }
}
