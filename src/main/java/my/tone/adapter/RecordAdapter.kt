/*
 * Shows a list of recorded audio entries, one row each. A row shows the file's length, lets the
 * name be edited in place, and plays the file with a progress bar. The adapter holds one
 * MediaPlayer, the row that started it and the job that moves the bar, and every row shares them.
 * A tap on play goes to onPlayAction, which stops or releases the shared player before making a
 * new one. Renames and edit-mode state go to the RecordViewModel in parentVM, and those steps run
 * only when it is set.
 */
package my.tone.adapter

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import my.tone.BR
import my.tone.R
import my.tone.databinding.ToneBoxItemBinding
import my.tone.record.db.RecordEntity
import my.tone.viewmodel.RecordViewModel

class RecordAdapter: RecyclerView.Adapter<RecordAdapter.RecordViewHolder>(){
    /**
     * Backs getItemCount and onBindViewHolder, so an index into this list is the position given to
     * renameFile.
     */
    var items : ArrayList<RecordEntity> = ArrayList()
    /**
     * The single player shared by all rows. It is null before any play, and playStop sets it back
     * to null.
     */
    var mediaPlayer: MediaPlayer? = null
    // The holder whose file the player holds.
    var playingHolder: RecordViewHolder? = null
    var parentVM: RecordViewModel? = null
    /**
     * Coroutine that moves the playing row's progress bar. startProgress replaces it each time it
     * runs.
     */
    var progress: Job? = null

    inner class RecordViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        var binding: ToneBoxItemBinding? = null
        /**
         * Length in ms of this row's file, set when the player reports prepared. The progress loop
         * divides by it.
         */
        var maxLength : Int? = null
        /**
         * Position in ms saved by playStop so the next play of this row resumes there. Completion
         * clears it.
         */
        var nowPosition: Int? = null

        init {
            binding = DataBindingUtil.bind<ToneBoxItemBinding>(itemView)
        }

        fun bind(record: RecordEntity, position: Int) {
            /**
             * 1. 이름 수정 관련 로직
             * 2. 녹음 파일 Play / Stop
             */
            binding?.setVariable(BR.record, record)
            /**
             * DataBinding
             */
            binding?.setVariable(BR.parentViewmodel, parentVM)
            binding?.setVariable(BR.position, position)

            val fileNameTV = itemView.findViewById<TextView>(R.id.filename_tv)
            val fileNameET = itemView.findViewById<EditText>(R.id.filename_et)

            itemView.findViewById<ConstraintLayout>(R.id.progress_cl)
                .setBackgroundResource(R.drawable.pre_listener_player_shape)
            itemView.findViewById<ConstraintLayout>(R.id.progress_cl).clipToOutline = true

            /**
             * 녹음 파일 Play setting
             */

            var mediaPlayer = MediaPlayer()
            // A local player that shadows the shared field. It is prepared only to read the file's
            // length and released at once, so it holds nothing while the row is shown.
            try {
                mediaPlayer.setAudioAttributes(
                    AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                        .build()
                )
                mediaPlayer.setDataSource(record.filepath)
                mediaPlayer.prepare()
                // The duration is in ms and shown as whole seconds: 42500 ms gives 42, so the
                // texts read "00:42" and "42" followed by the sec string.
                var duration = mediaPlayer.duration.toLong()
                mediaPlayer.release()
                /**
                 * 1. 총 길이 업데이트
                 * 2. 재생바 업데이트
                 */
                itemView.findViewById<TextView>(R.id.duration_tv)
                    .text = String.format("00:%02d", (duration / 1000))
                itemView.findViewById<TextView>(R.id.player_tv)
                    .text = String.format("%d"+itemView.context.getString(R.string.sec), (duration / 1000))


            } catch (e: Exception) {
                // Releases the probe player even when setDataSource or prepare throws. The error
                // is only logged and the length texts are left unchanged.
                mediaPlayer.release()
                Log.d("MainPlayer ", "error : "+e.message)
            }

            /**
             * EventListener
             */

            fileNameTV.setOnClickListener {
                // isSelected is nullable, and null does nothing. A selected row enters name
                // editing, and an unselected one hands the tap to item_cl's click listener to
                // select the row.
                if(record.isSelected == true){
                    // 이름 수정 모드
                    editMode()
                } else if(record.isSelected == false){
                    // 선택만 하기
                    itemView.findViewById<ConstraintLayout>(R.id.item_cl).callOnClick()
                }
            }

            fileNameET.setOnEditorActionListener(object: TextView.OnEditorActionListener{
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    // Done ends editing: it hides the keyboard, swaps the views back, clears edit
                    // mode and saves the typed name, but only when parentVM is set. Returning
                    // false lets the editor also run its default handling.
                    if(actionId == EditorInfo.IME_ACTION_DONE){
                        /**
                         * 1. 이름 업데이트
                         * 2. edit mode 아웃
                         * 3. keyboard hide
                         */

                        parentVM?.let{
                            it.onKeyboardHide()
                            fileNameET.visibility = View.INVISIBLE
                            fileNameTV.visibility = View.VISIBLE
                            parentVM?.isEditMode?.postValue(false)
                            it.renameFile(position, fileNameET.text.toString())
                        }
                    }
                    return false
                }
            })
            fileNameET.setOnFocusChangeListener(object: View.OnFocusChangeListener{
                override fun onFocusChange(v: View?, hasFocus: Boolean) {
                    // Losing focus also leaves editing, so a rename is kept even without pressing
                    // Done.
                    if(!hasFocus){
                        /**
                         * 1. 기본 모드로 변경 (이름 text로)
                         */
                        fileNameET.visibility = View.INVISIBLE
                        fileNameTV.visibility = View.VISIBLE


                        /**
                         * 2. 바뀐 이름 있으면 저장
                         */
                        var orig = fileNameTV.text.toString()
                        var modified = fileNameET.text.toString()
                        // Skips the rename when the typed text equals the shown name, e.g. when
                        // focus is lost without changes.
                        if(orig != modified){
                            parentVM?.renameFile(position, fileNameET.text.toString())
                        }
                    }
                }
            })

            itemView.findViewById<android.widget.Button>(R.id.play_btn).setOnClickListener{
                // A record with a null filepath makes the button do nothing.
                record.filepath?.let { onPlayAction(it) }
            }
        }

        fun startProgress(): Job {
            // Runs on the main thread. Every 200 ms it sets the bar to position over maxLength as
            // a percent, e.g. 3000 of 12000 ms gives 25. It ends once the player stops playing and
            // skips updates while maxLength is null.
            return GlobalScope.launch (GlobalScope.coroutineContext+Dispatchers.Main){
                mediaPlayer?.let { player ->

                    while(player.isPlaying){
                        maxLength?.let {
                            if(itemView.findViewById<ProgressBar>(R.id.progress_bar) != null){
                                itemView.findViewById<ProgressBar>(R.id.progress_bar).progress = (player.currentPosition.toFloat() / it * 100).toInt()
                                itemView.findViewById<ProgressBar>(R.id.progress_bar).invalidate()
                            }
                        }
                        delay(200)
                    }
                }
            }
        }

        fun onPlayAction(filepath: String) {
            // Acts as a toggle: this row's playing player is stopped, otherwise a fresh player is
            // created for this file. Another row that plays is stopped through its own playStop,
            // and a player that no longer plays is released once its progress loop is cancelled.
            if(mediaPlayer != null && mediaPlayer!!.isPlaying && playingHolder == this){
                playStop()
            } else {
                if(mediaPlayer != null && mediaPlayer!!.isPlaying){
                    playingHolder?.playStop()
                } else {
                    progress?.cancel()
                    mediaPlayer?.release()
                }
                playingHolder = this
                mediaPlayer = MediaPlayer()
                try{
                    mediaPlayer!!.setAudioAttributes(
                        AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                            .build()
                    )
                    mediaPlayer!!.setDataSource(filepath)
                    mediaPlayer!!.prepare()
                    // Resumes from the position saved by an earlier stop on this row.
                    nowPosition?.let{
                        mediaPlayer!!.seekTo(nowPosition!!)
                    }

                    mediaPlayer!!.start()

                } catch (e: Exception){

                }
                // On completion the bar is set full and the saved position is cleared, so the next
                // play starts from the beginning.
                mediaPlayer!!.setOnCompletionListener {
                    itemView.findViewById<ProgressBar>(R.id.progress_bar).progress = 100
                    nowPosition = null
                    itemView.findViewById<android.widget.Button>(R.id.play_btn)
                        .setBackgroundResource(R.drawable.img_btn_play_fill)
                }
                // Returning false from the error listener makes MediaPlayer call the completion
                // listener afterwards, which resets this row's bar and button.
                mediaPlayer!!.setOnErrorListener{ mp, what, extra ->
                    false
                }
                mediaPlayer!!.setOnInfoListener { mp, what, extra ->
                    true
                }
                // Records the length and start position, starts the progress loop and shows the
                // pause icon.
                mediaPlayer!!.setOnPreparedListener {
                    maxLength = it.duration
                    nowPosition = it.currentPosition
                    progress = startProgress()


                    itemView.findViewById<android.widget.Button>(R.id.play_btn)
                        .setBackgroundResource(R.drawable.img_btn_pause)
                }

                mediaPlayer!!.setOnSeekCompleteListener {
                }

            }
        }

        /**
         * Shows the EditText in place of the name with all text selected and focused. The view
         * model is told that edit mode is on and the keyboard is shown.
         */
        fun editMode() {
            val tv = itemView.findViewById<TextView>(R.id.filename_tv)
            val et = itemView.findViewById<EditText>(R.id.filename_et)
            et.visibility = View.VISIBLE
            tv.visibility = View.INVISIBLE
            et.isFocusable = true
            et.setSelectAllOnFocus(true)
            et.requestFocus()
            parentVM?.let{
                // postValue delivers the value to observers later on the main thread, not right
                // away.
                it.isEditMode?.postValue(true)
                it.onKeyboardShow()
            }
        }

        fun playStop() {
            // The player and its progress loop are taken out of the shared fields now, so a row that
            // starts its own before this runs keeps it, and a second stop finds nothing to stop.
            val player = mediaPlayer
            val progressJob = progress
            mediaPlayer = null
            GlobalScope.launch (GlobalScope.coroutineContext+Dispatchers.Main) {
                /**
                 * 1. 정지할 때, progress bar와 progress handler에 작업 걸기
                 */
                progressJob?.cancelAndJoin()

                // Saved before stop so that onPlayAction can seekTo it on the next play of this
                // row.
                nowPosition = player?.currentPosition
                player?.stop()
                player?.release()
                itemView.findViewById<android.widget.Button>(R.id.play_btn)
                    .setBackgroundResource(R.drawable.img_btn_play_fill)
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecordViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return RecordViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.tone_box_item, parent, false))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecordViewHolder, position: Int) {
        // The position given here is captured by the row's listeners and later used for
        // renameFile.
        holder.bind(items[position], position)
    }
    override fun getItemId(position: Int): Long {
        // Uses the record's id as the stable item id.
        return items[position].id.toLong()

    }
}
