/*
 * Shows the current user's stored recordings for one topic as a list, with swipe-left delete, a
 * more-menu to rename, delete or share, playback stop, and a post button that hides while the soft
 * keyboard is up. onCreateView injects the view model and hands it lambdas that call back into
 * this fragment. onActivityCreated then builds the adapter, attaches the swipe helper, opens the
 * Room database and asks the view model to refresh. Loading, renaming and deleting run on IO
 * coroutines and report through the view model's LiveData (fileList, isGetRecordLoading,
 * isPosting). Because room is only set in onActivityCreated, database calls made earlier are
 * skipped by the null-safe calls.
 */
package my.tone.record

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.analytics.FirebaseAnalytics

import it.xabaras.android.recyclerview.swipedecorator.RecyclerViewSwipeDecorator

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import my.tone.R
import my.tone.ToneApplication
import my.tone.adapter.RecordAdapter
import my.tone.alert.AlertSelector
import my.tone.contact.ToneBoxMore
import my.tone.databinding.ToneBoxFragmentBinding
import my.tone.record.db.RecordEntity
import my.tone.record.db.RecordRoomDatabase
import my.tone.viewmodel.RecordViewModel

class ToneBoxFragment : Fragment(), OnKeyboardVisibilityListener {

    /**
     * Supplies topicId and topicTitle, which are copied into the view model on every onCreateView.
     */
    val args: ToneBoxFragmentArgs by navArgs()

    @Inject lateinit var viewmodel : RecordViewModel
    /**
     * Null until onActivityCreated and then kept for the fragment's life, so a recreated view
     * reuses the same database handle.
     */
    var room: RecordRoomDatabase? = null
    /**
     * Created in onActivityCreated; until then notifyListItems and the clearing in getRecord do
     * nothing.
     */
    var adapter: RecordAdapter? = null

    companion object {
        fun newInstance() = ToneBoxFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Logged on every view creation, so a recreation counts as another screen view.
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "ToneBoxFragment")
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, this.javaClass.simpleName)
        FirebaseAnalytics.getInstance(requireContext()).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)

        (activity?.application as ToneApplication).component.argument1("")
            .argument2("").build().inject(this)

        // attachToParent is false because the fragment manager adds the returned root itself.
        val binding = DataBindingUtil.inflate<ToneBoxFragmentBinding>(
            inflater,
            R.layout.tone_box_fragment,
            container,
            false
        )

        // The view model is injected anew on every creation, recreation included, so each one
        // gives it its callbacks into this fragment and the topic it shows. The view model calls
        // back through these lambdas rather than holding the fragment.
        return run {

            viewmodel.getRecord = { getRecord() }

            // findViewHolderForAdapterPosition returns null for a row that is not laid out, so a
            // request for an off-screen row is silently ignored.
            viewmodel.tonePlayBtn = { position ->

                val recyclerView: RecyclerView? = requireView().findViewById(R.id.record_rv)

                recyclerView?.let {

                    val holder = recyclerView.findViewHolderForAdapterPosition(position)

                    (holder as? RecordAdapter.RecordViewHolder)?.playStop()
                }
            }

            viewmodel.toneBoxDelete  = {
                record -> onDelete(record)
            }

            viewmodel.notifyListItems = {
                adapter?.notifyDataSetChanged()
            }

            viewmodel.onMore = {
                showDialog(it)
            }

            viewmodel.showError = {
                Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
            }

            viewmodel.onKeyboardHide = {
                onKeybardHide()
            }

            viewmodel.onKeyboardShow = {
                onKeybardShow()
            }

            viewmodel.clearFocus = {
                view?.clearFocus()
                view?.requestFocus()
            }

            // Runs in GlobalScope on IO, so the rename can finish after the fragment is gone;
            // context may then be null and folder with it.
            viewmodel.setRenameFile = { fileEntity, newFilename ->

                GlobalScope.launch(Dispatchers.IO) {

                    fileEntity.filepath?.let { filepath ->

                        val file = File(filepath)

                        // An empty name gets a default of username, underscore, the current time
                        // as yyyyMMdd_HHmmss, and ".m4a".
                        val tmpFilename = if(newFilename.isNotEmpty())
                            newFilename
                        else {

                            val formatter = SimpleDateFormat("yyyyMMdd_HHmmss")

                            "${viewmodel.preferenceManager.username}_" + formatter.format(Date()) + ".m4a"
                        }

                        // Renamed files always go to the first external media directory, whatever
                        // folder the old file was in.
                        val folder = context?.externalMediaDirs?.get(0)?.absolutePath

                        // The test is contains, not endsWith. For example "song" becomes the file
                        // "song.m4a" while the entity's filename stays "song", and "a.m4a.old"
                        // keeps its name unchanged.
                        val editedFilepath = if(tmpFilename.contains(".m4a")) {

                            File(folder, tmpFilename)
                        } else {

                            File(folder,"$tmpFilename.m4a")
                        }

                        // The entity is only changed and stored when the old file exists and is
                        // renamed. The list is reloaded either way.
                        // rename filename
                        if(file.exists() && file.renameTo(editedFilepath)) {

                            fileEntity.filename = tmpFilename
                            fileEntity.filepath = editedFilepath.absolutePath

                            room?.recordDao()?.insertRecord(fileEntity) // UPDATE
                        }

                        // This runs the getRecord lambda set above, i.e. this fragment's
                        // getRecord, so the list reflects the outcome of the rename.
                        viewmodel.getRecord()
                    }
                }
            }

            // Reset here because onStop sets it to true and the same view model instance may be
            // reused.
            viewmodel.isClosing = false
            viewmodel.topicId = args.topicId
            viewmodel.topicTitle = args.topicTitle

            binding.viewmodel = viewmodel

            // Lets the layout observe the view model's LiveData and update while this fragment is
            // active.
            binding.lifecycleOwner = this
            binding.root
        }
    }

    /**
     * Reloads the list. On IO it launches a Main job that raises the loading flag and empties the
     * adapter, reads the user's records, clears their selection and posts them, then launches a
     * second Main job that lowers the flag and selects row 0. The Main jobs are launched, not
     * awaited.
     */
    private fun getRecord() {
        CoroutineScope(Dispatchers.IO).launch {

            CoroutineScope(Dispatchers.Main).launch {

                viewmodel.isGetRecordLoading.postValue(true)

                adapter?.items?.clear()
            }

            // Only records stored under the current preference username are returned.
            val recordList = room?.recordDao()?.getRecords(viewmodel.preferenceManager.username) as ArrayList<RecordEntity>?

            recordList?.let {
                for(fileEntity in recordList) {

                    // Every row starts unselected, so the onFileNameClick(0) below leaves only the
                    // first row selected.
                    fileEntity.isSelected = false
                }

                // postValue is needed because this runs on an IO thread.
                viewmodel.fileList.postValue(recordList)
            }

            CoroutineScope(Dispatchers.Main).launch {

                viewmodel.isGetRecordLoading.postValue(false)

                viewmodel.onFileNameClick(0)
            }
        }
    }

    /**
     * Must be called while the view exists, because stopPlaying uses requireView. Playback stops
     * first, then the row and the file are removed on IO.
     */
    fun onDelete(record: RecordEntity) {

        stopPlaying()

        GlobalScope.launch(Dispatchers.IO) {

            // The database row is removed even when the file turns out to be missing.
            room?.recordDao()?.deleteRecord(record)

            record.filepath?.let { filepath ->

                val file = File(filepath)

                if(!file.delete()) {

                    // Adding the current coroutineContext makes this job a child of the IO job,
                    // with Dispatchers.Main replacing the dispatcher so the toast runs on the UI
                    // thread.
                    GlobalScope.launch(coroutineContext + Dispatchers.Main) {

                        context?.let {
                            Toast.makeText(
                                it,
                                it.getString(R.string.not_found_file),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }

                // Only records with a path trigger a reload.
                viewmodel.getRecord()
            }

            // Cleared whether or not the file deletion succeeded.
            viewmodel.isPosting.postValue(false)
        }
    }

    /**
     * Drag directions are 0 and swipe is LEFT only, so rows cannot be reordered and only a left
     * swipe reaches onSwiped.
     */
    var simpleCallback: ItemTouchHelper.SimpleCallback = object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean = false

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

            // This can be NO_POSITION (-1), in which case getOrNull below yields null and the
            // not-found toast is shown.
            val position = viewHolder.adapterPosition

            when(direction) {

                ItemTouchHelper.LEFT -> {

                    val deleteEntity = viewmodel.fileList.value?.getOrNull(position)

                    if(deleteEntity != null) {

                        onDelete(deleteEntity)

                    }  else {

                        Toast.makeText(context, getString(R.string.not_found_file), Toast.LENGTH_SHORT).show()
                    }
                }

                else -> {}
            }
        }

        // Paints the colored background, trash icon and label in the space a row uncovers while
        // swiped. super then moves the row itself by dX.
        override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {

            context?.let { context ->

                RecyclerViewSwipeDecorator.Builder(
                    c,
                    recyclerView,
                    viewHolder,
                    dX,
                    dY,
                    actionState,
                    isCurrentlyActive
                )
                    .addBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.milky_sky
                        )
                    )
                    .addActionIcon(R.drawable.icon_trash_white)
                    .addSwipeLeftLabel(getString(R.string.delete))
                    .setSwipeLeftLabelColor(Color.parseColor("#FFFFFF"))
                    .create()
                    .decorate()

            }

            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        }
    }

    /**
     * The locale from preferences is applied before the adapter is built, so strings read
     * afterwards come out in that language. Locale.setDefault changes the default for the whole
     * process.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val lang = viewmodel.preferenceManager.language.toString()
        val locale = Locale(lang)
        Locale.setDefault(locale)
        val config = Configuration()
        config.setLocale(locale)
        context?.resources?.updateConfiguration(config, context?.resources?.displayMetrics)

        adapter = RecordAdapter()
        adapter?.parentVM = viewmodel
        // Declares that item ids identify rows across data changes, which lets RecyclerView keep
        // holders matched to items.
        adapter?.setHasStableIds(true)

        val recyclerView: RecyclerView = requireView().findViewById(R.id.record_rv)

        recyclerView.adapter = adapter

        val itemTouchHelper = ItemTouchHelper(this.simpleCallback)

        itemTouchHelper.attachToRecyclerView(recyclerView)

        // Only opened once per fragment instance; later onActivityCreated calls keep the existing
        // handle.
        if (room == null) {

            context?.let { context ->

                room = RecordRoomDatabase.getDatabase(context)
            }
        }

        viewmodel.onRefreshFile()

        setKeyboardListener(this)
    }

    /**
     * The chosen action is found by comparing the selected text with the same localized strings
     * used to build the items, so the menu labels and the checks must stay in step.
     */
    fun showDialog(position: Int) {

        val alert = AlertSelector()

        val items = arrayListOf(
            getString(ToneBoxMore.EDIT_TITLE.ui),
            getString(ToneBoxMore.DELETE.ui),
            getString(ToneBoxMore.SHARE.ui)
        )
        alert.items = items

        alert.onSelected = {
            if(it == getString(ToneBoxMore.EDIT_TITLE.ui)) {

                val recyclerView: RecyclerView? = requireView().findViewById(R.id.record_rv)

                recyclerView?.let{

                    val holder = recyclerView.findViewHolderForAdapterPosition(position)

                    (holder as? RecordAdapter.RecordViewHolder)?.editMode()
                }

            } else if(it == getString(ToneBoxMore.DELETE.ui)) {

                val deleteEntity = viewmodel.fileList.value?.get(position)

                if(deleteEntity != null) {

                    onDelete(deleteEntity)

                }  else {

                    Toast.makeText(context, getString(R.string.not_found_file), Toast.LENGTH_SHORT).show()
                }

            } else if(it == getString(ToneBoxMore.SHARE.ui)) {

                val shareEntity = viewmodel.fileList.value?.get(position)

                shareEntity?.filepath?.let { filepath ->

                    context?.let {

                        // The authority string must match a FileProvider declared in the app
                        // manifest, or getUriForFile throws.
                        val uri = FileProvider.getUriForFile(it, "my.tone.fileprovider", File(filepath))

                        val intent = Intent(Intent.ACTION_SEND)
                        intent.type = "audio/*"
                        intent.putExtra(Intent.EXTRA_STREAM, uri)
                        startActivity(Intent.createChooser(intent, "Share my tone"))
                    }
                }
            }
        }


        // Shown with the parent fragment manager under the tag "selector".
        alert.show(parentFragmentManager, "selector")
    }

    /**
     * Uses the adapter's shared mediaPlayer and stops it only when it is playing, so calling this
     * with nothing playing does nothing.
     */
    fun stopPlaying() {

        val recyclerView: RecyclerView? = requireView().findViewById(R.id.record_rv)

        val mediaPlayer = (recyclerView?.adapter as RecordAdapter).mediaPlayer

        if(mediaPlayer != null && mediaPlayer.isPlaying) {
            mediaPlayer.stop()
        }
    }

    override fun onPause() {
        super.onPause()
        // Audio stops whenever the fragment leaves the foreground.
        stopPlaying()
    }

    fun onKeybardHide() {
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE ) as InputMethodManager
        // Hiding through the view's window token works no matter which child has focus.
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    fun onKeybardShow() {
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE ) as InputMethodManager
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly. Showing, not toggling,
        // leaves a keyboard that is already up in place.
        imm.showSoftInput(view?.findFocus(), InputMethodManager.SHOW_FORCED)
    }

    /**
     * isClosing is set on stop and cleared again on a fresh onCreateView.
     */
    override fun onStop() {
        super.onStop()
        // The keyboard is closed before isClosing is set, so it does not stay up over the next
        // screen.
        onKeybardHide()
        viewmodel.isClosing = true
    }

    /**
     * On every layout pass, the root view's height is compared with the visible window frame, and
     * a gap at least as large as the estimated keyboard height counts as keyboard shown. For
     * example, on API 21+ at density 3 the threshold is 148dp = 444px, so a 2400px root with a
     * 1500px visible frame (gap 900) reports shown.
     */
    fun setKeyboardListener(onKeyboardVisibilityListener: OnKeyboardVisibilityListener) {

        val root = requireView().findViewById<ConstraintLayout>(R.id.view_cl).getChildAt(0)

        root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            private val defaultKeyboardHeightDP = 100
            private val EstimatedKeyboardDP = defaultKeyboardHeightDP + if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) 48 else 0
            // Reused on every layout pass instead of being allocated each time.
            private val rect = Rect()

            override fun onGlobalLayout() {

                val estimatedKeyboardHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, EstimatedKeyboardDP.toFloat(), root.resources.displayMetrics).toInt()
                root.getWindowVisibleDisplayFrame(rect)
                val heightDiff = root.rootView.height - (rect.bottom - rect.top)
                val isShown = heightDiff >= estimatedKeyboardHeight

                // Called on every layout pass, not only on changes, so the handlers must tolerate
                // repeated calls with the same value.
                onKeyboardVisibilityListener.onVisibilityChanged(isShown)
            }
        })
    }

    override fun onVisibilityChanged(visible: Boolean) {

        if(visible) keyboardVisible() else keyboardInvisible()
    }

    fun keyboardVisible() {

        val post = view?.findViewById<Button>(R.id.post_btn)

        // The post button is removed from the layout while the keyboard is up.
        post?.visibility = View.GONE
    }

    fun keyboardInvisible() {

        // Waits 300ms before showing the button again. Each layout pass with the keyboard down
        // launches another such job, and view?. makes any job that runs after the view is
        // destroyed do nothing.
        GlobalScope.launch(GlobalScope.coroutineContext + Dispatchers.Main) {

            delay(300)

            view?.findViewById<Button>(R.id.post_btn)?.visibility = View.VISIBLE
        }
    }
}
