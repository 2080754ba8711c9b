/*
 * Records up to about 24 seconds of microphone audio into an M4A file, registers the file with
 * MediaStore, and hands list, playback, rename, delete and navigation actions back to the screen
 * through callback properties that the screen assigns. A press goes through onRecoding, which
 * starts or stops depending on isRecording. onRecording builds a ToneTimer whose constructor opens
 * the recorder. Either the timer's end or onStop releases the recorder on the main thread and,
 * unless leaving by back, calls goPosting. sendFile holds the newest recording or the tapped list
 * item and is what delete and posting act on.
 */
package my.tone.viewmodel

import android.content.ContentValues
import android.content.Context
import android.media.MediaRecorder
import android.os.CountDownTimer
import android.provider.MediaStore
import android.util.Log
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import my.tone.PreferenceManager
import my.tone.formatTo
import my.tone.record.ToneBoxFragmentDirections
import my.tone.record.db.RecordEntity

// ##################################
// 녹화 관련 클래스
// 녹화가 종료되면, 화면 전환(Fragment) 한다.
// ##################################
class RecordViewModel @Inject constructor(
    private val context: Context,
    val preferenceManager: PreferenceManager
) : ViewModel() {
    private val TAG: String = "class - RecordViewModel"

    /**
     * Non-null only between a successful startRecording and the next stopRecording, which sets it
     * back to null so a repeated stop finds nothing to stop.
     */
    private var recorder: MediaRecorder? = null // 녹화 객체
    /**
     * Set by onFileNameClick to the uri of the item the user tapped.
     */
    var postingFileUri: String? = null

    var topicId: String? = null
    var topicTitle: String? = null

    // 녹화를 24초 이내로 제한하기 위한 ToneTimer
    private var toneTimer: ToneTimer? = null
    /**
     * Whole seconds left, posted on each tick: 12,300 ms remaining posts 12.
     */
    private var _countdown: MutableLiveData<Int> = MutableLiveData(24)
    var countdown = _countdown

    private var _countdown_float: MutableLiveData<Long> = MutableLiveData(24)
    var countdown_float = _countdown_float

    // 녹화된 파일 위치 보관
    var fileList: MutableLiveData<ArrayList<RecordEntity>> = MutableLiveData(ArrayList())

    // 녹화중 상태 관리
    var isRecording: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Flipped by onTick about every 500 ms while the countdown runs.
     */
    var isOnAir: MutableLiveData<Boolean> = MutableLiveData(false)

    var isPreListening: MutableLiveData<Boolean> = MutableLiveData(false)
    var isPosting: MutableLiveData<Boolean> = MutableLiveData(false)
    val profileUrl = preferenceManager.profilePhotoUrl

    // 화면을 닫는 중인지 여부
    var isClosing = false
    /**
     * Start time of the last recording; onRecoding ignores presses within 1000 ms of it, and since
     * it starts at construction time, a press within the first second after creation is also
     * ignored.
     */
    var startRecord: Long = Date().time
    var isEditMode: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Either the entity built for the newest recording or the list item last selected in
     * onFileNameClick.
     */
    var sendFile: RecordEntity? = null

    var isGetRecordLoading: MutableLiveData<Boolean> = MutableLiveData(false)

    // view 초기화
    lateinit var onInsertRecord: (RecordEntity) -> Unit
    lateinit var notifyListItems: () -> Unit
    lateinit var setRenameFile: (RecordEntity,String) -> Unit
    lateinit var showError: (String) -> Unit
    lateinit var getRecord: () -> Unit
    lateinit var onPlay: () -> Unit
    lateinit var onMore: (Int) -> Unit
    lateinit var goPosting : () -> Unit
    lateinit var preListenerDelete : (RecordEntity)-> Unit
    lateinit var toneBoxDelete : (RecordEntity)-> Unit

    lateinit var setRecordingStartBg : () -> Unit
    lateinit var setRecordingStopBg : () -> Unit

    lateinit var clearFocus : () -> Unit
    lateinit var onKeyboardHide: () -> Unit
    lateinit var onKeyboardShow: () -> Unit

    lateinit var tonePlayBtn : (Int)-> Unit
    lateinit var checkPermission : ()->Unit

    lateinit var goTonebox: () -> Unit
    lateinit var finish: () -> Unit
    /**
     * Elapsed share of the 24,200 ms limit, from 0 up to 100.
     */
    var percentTimer: MutableLiveData<Float> = MutableLiveData(0f)


    /**
     * Recording begins in init, when the timer object is created; start() only begins the
     * countdown ticks.
     */
    inner class ToneTimer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        init {
            startRecording()

        }

        override fun onTick(millisUntilFinished: Long) {
            _countdown.postValue((millisUntilFinished / 1000).toInt())
            // With 12,100 ms left this gives 100 − 50 = 50 percent.
            percentTimer.postValue(100f - ((millisUntilFinished.toFloat() / 24200) * 100f))
            // Truncates the remaining time to tenths of a second, so 23,500 ms gives 235, which is
            // a multiple of 5 and toggles, while 23,700 ms gives 237 and does not.
            if (((millisUntilFinished / 100f).toInt() % 5 == 0))
                isOnAir.postValue(!(isOnAir.value ?: false))
        }

        override fun onFinish() {
            // Runs with isBack false, so reaching the limit moves on to posting.
            stopRecording()
        }
    }

    /**
     * The 24,200 ms limit ticks every 100 ms; the recorder is already running when isRecording is
     * posted true.
     */
    fun onRecording(){
        toneTimer = ToneTimer(24200, 100)
        isRecording.postValue(true);
        toneTimer?.start()
    }

    /**
     * The stop-background callback runs at once on the calling thread, while releasing the
     * recorder runs in a coroutine on the main dispatcher; isBack true skips goPosting.
     */
    private fun stopRecording(isBack: Boolean = false) {
        if (this::setRecordingStopBg.isInitialized)
            setRecordingStopBg.invoke()
        viewModelScope.launch(viewModelScope.coroutineContext + Dispatchers.Main) {
            recorder?.apply {
                stop()
                release()
            }
            recorder = null
            isRecording.postValue(false)
            if (!isBack && this@RecordViewModel::goPosting.isInitialized) {
                goPosting.invoke()
            }
        }
    }

    /**
     * Cancelling the timer first stops onFinish from calling stopRecording a second time later.
     */
    fun onStop(isBack: Boolean = false){
        toneTimer?.cancel()
        stopRecording(isBack)
    }

    /**
     * MediaRecorder needs the source, then the output format, then the file and encoder set in
     * this order before prepare. Here it uses AAC at 44.1 kHz and 128 kbps.
     */
    private fun startRecording() {
        startRecord = Date().time
        val recorder = MediaRecorder()
        var fileName = getFileName()
        recorder.apply {
            setAudioSource(MediaRecorder.AudioSource.MIC)
            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            setOutputFile(fileName.absolutePath)
            setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            setAudioSamplingRate(44100)
            setAudioEncodingBitRate(128000)
            try {
                prepare()
            } catch (e: IOException) {
                // On a failed prepare the recorder is released and the method returns, so no
                // MediaStore row, entity or start callback follows.
                Log.e(TAG, "prepare() failed")
                release()
                return
            }
            start()
        }
        // MediaStore에 파일 정보 입력
        var values = ContentValues()
        values.apply{
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName.name)
            put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp4")
            put(MediaStore.Audio.Media.IS_PENDING, "0")
            put(MediaStore.MediaColumns.DATA, fileName.absolutePath)
        }
        // insert can return null; calling toString on a null Kotlin value yields the text "null",
        // which is what the entity would then hold.
        var uri = context.contentResolver.insert(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            values
        )
        // The entity, and with it sendFile, is only created when the screen has set
        // onInsertRecord.
        if (this::onInsertRecord.isInitialized) {
            var item =
                RecordEntity(
                    filename = fileName.name,
                    uri = uri.toString(),
                    filepath = fileName.path,
                    username = preferenceManager.username,
                    id = 0,
                    date = formatTo(
                        Date(),
                        "yyyy-MM-dd",
                        TimeZone.getDefault()
                    )
                )
            sendFile = item
            onInsertRecord.invoke(
                item
            )
        }
        // Stored only after start succeeded, so stopRecording acts on a running recorder.
        this@RecordViewModel.recorder = recorder
        if (this::setRecordingStartBg.isInitialized)
            setRecordingStartBg.invoke()
    }

    fun clickRecording(){
        if (this::checkPermission.isInitialized)
            checkPermission.invoke()
    }

    /**
     * Toggles on the current isRecording value: stop when true, start otherwise.
     */
    fun onRecoding(){


        if (Date().time <startRecord +1000)
            return

        // 녹화중
        if (isRecording.value == true) {
            viewModelScope.launch {
                onStop()
            }
        }
        // 녹화전
        else {
            viewModelScope.launch {
                onRecording()
            }
        }
    }

    fun clickBack(view: View) {
        if (this::finish.isInitialized)
            finish.invoke()
    }

    fun clickToneBoxBack(view: View) {
        // Set before popping so later renameFile calls are ignored while the screen closes.
        isClosing = true
        view.findNavController().popBackStack()
    }

    fun onClickPlay() {
        if (this::onPlay.isInitialized)
            onPlay.invoke()
    }

    fun onRefreshFile() {
        getRecordFileName()
    }

    // ##################################
    // getFileName
    // 새로 녹화할 파일의 경로를 만든다.
    // ##################################
    fun getFileName(): File {
        // Names follow username, underscore, yyyyMMdd_HHmmss, ".m4a", so two recordings started in
        // the same second get the same name.
        val stf = SimpleDateFormat("yyyyMMdd_HHmmss")
        val fileName = preferenceManager.username + "_" + stf.format(Date()) + ".m4a"
        // Uses the first external media directory, with one subfolder per username; mkdir returns
        // false when the folder already exists, and that result is not checked.
        var storageDir =
            context.externalMediaDirs[0].absolutePath

        var file =
            File(storageDir, preferenceManager.username.toString())
        file.mkdir()
        // 파일 스토리지 위치 설정
        return File(file, fileName)
    }

    fun getRecordFileName() {
        if (this::getRecord.isInitialized)
            getRecord.invoke()
    }

    fun goRecord2ToneBox(view: View) {
        if (this::goTonebox.isInitialized)
            goTonebox.invoke()
    }

    /**
     * Returns false when sendFile or its path is null, or when File.delete fails.
     */
    fun onDelete(): Boolean {
        return if (sendFile?.filepath != null)
            File(sendFile?.filepath.toString()).delete()
        else false
    }


    // ============================================================
    // fragment_record_preslitener(F) R-R >
    // ============================================================
    fun onClickDelete(view: View) {
        if (sendFile != null && this::preListenerDelete.isInitialized) {
            preListenerDelete.invoke(sendFile!!)
        }
    }

    // ============================================================
    // fragment_tonebox(F) >
    // ============================================================
    fun onClickToneBoxDelete(view: View) {
        // The screen callback always runs; the list is reloaded only if the file was actually
        // removed from disk.
        if (sendFile != null ) {
            if (this::toneBoxDelete.isInitialized)
                toneBoxDelete.invoke(sendFile!!)
            if (onDelete()) {
                onRefreshFile()
            }
        }
    }

    fun onTypeSelector(view: View) {

    }

    /**
     * Passes the selected entity with the current topic id and title to the posting screen.
     */
    fun onToneBoxTypeSelector(view: View) {
        if (sendFile != null) {
            var directions =
                ToneBoxFragmentDirections.actionToneBoxFragmentToPostingFragment(sendFile!!,topicId,topicTitle)
            view.findNavController().navigate(directions)

        }
    }

    /**
     * With three items and position 1, items 0 and 2 get isSelected false and item 1 becomes
     * selected and sendFile. A position past the end clears every item and selects none.
     */
    fun onFileNameClick(position: Int) {
        if (this::clearFocus.isInitialized)
            clearFocus.invoke()
        if (this::tonePlayBtn.isInitialized)
            tonePlayBtn.invoke(position)
        var cnt = 0
        var setpos: Int? = null
        fileList.value?.forEach {
            if (cnt == position)
                setpos = cnt

            else it?.isSelected = false
            cnt++
        }
        if (setpos != null) {
            fileList.value?.get(setpos!!)?.let {
                postingFileUri = it.uri
                sendFile = it
                it.isSelected = true
                isEditMode.postValue(false);
                if (this::onKeyboardHide.isInitialized)
                    onKeyboardHide.invoke()
                if (this::notifyListItems.isInitialized)
                    notifyListItems.invoke()
            }

        }
    }


    // ============================================================
    // fileName(it) > item_filename
    // ============================================================
    fun renameFile(position: Int, newFileName: String) {
        if (isClosing)
            return

        // ArrayList.get throws IndexOutOfBoundsException for a position outside the list; a null
        // list skips the rename.
        fileList.value?.get(position)?.let {
            if (this::setRenameFile.isInitialized) {
                setRenameFile.invoke(it, newFileName)
            }
        }
    }

    fun onBackRecord(view: View) {
        view.findNavController().popBackStack()
    }

    fun clickMore(view: View, position: Int) {
        if (this::onMore.isInitialized)
            onMore.invoke(position)
    }

    /**
     * Returns "" when the list or the filename is null; an out-of-range position throws as in
     * renameFile.
     */
    fun getTitle(position: Int): String {
        return fileList.value?.get(position)?.filename ?: ""
    }

}
