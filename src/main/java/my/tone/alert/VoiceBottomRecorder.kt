/*
 * Shows a full-screen dialog where the user records and previews a voice comment, then passes a
 * send or cancel to the AndroidBridge. A view model is injected in onAttach and bound to the
 * layout in onCreateView, which also installs the view model's send and close callbacks. `comment`
 * is read in both methods, and `bridge` is read by those callbacks, so both should be set before
 * the dialog is shown. onStop halts any recording or playback, deletes the file and resets the
 * state.
 */
package my.tone.alert

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment

import com.google.firebase.analytics.FirebaseAnalytics

import javax.inject.Inject

import my.tone.AndroidBridge
import my.tone.R
import my.tone.ToneApplication
import my.tone.contact.BottomRecord
import my.tone.databinding.AlertVoiceBottomRecorderBinding
import my.tone.model.VoiceComment

class VoiceBottomRecorder : DialogFragment() {
    companion object {
        fun newInstance() = VoiceBottomRecorder()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseAnalytics.getInstance(requireContext()).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, Bundle().apply {
            putString(FirebaseAnalytics.Param.SCREEN_NAME, "VoiceBottomRecorder")
            putString(FirebaseAnalytics.Param.SCREEN_CLASS, javaClass.simpleName)
        })

        setStyle(STYLE_NO_TITLE, R.style.ToneFullDialogTheme)
    }

    var comment: VoiceComment? = null

    @Inject
    lateinit var viewmodel: VoiceBottomRecViewModel

    /**
     * The duration is passed as text, so a null comment gives the string "null".
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity?.application as ToneApplication).component.argument1(comment?.duration.toString()).argument2("").build().inject(this)
    }

    var bridge: AndroidBridge? = null
    /**
     * Acts only in PREVIEW state; in any other state it does nothing. The left button sends a
     * cancel through the bridge.
     */
    fun checkDismiss() {
        if (viewmodel.state.value == BottomRecord.PREVIEW) {
            AlertHorizontal().apply {
                title = "게시물을 올리지 않고 나가시겠습니까?"
                leftText = "예"
                rightText = "아니오"
                onLeftClick = {
                    bridge?.sendBottomCommentCancel()
                }
                onRightClick = {
                    dismiss()
                }
            }.show(parentFragmentManager, "check")
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Back fires for both key down and key up, so the cancel is sent only on ACTION_UP to send
        // it once per press.
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.action == KeyEvent.ACTION_UP) {
                    bridge?.sendBottomCommentCancel()
                }
            }
            // Returning false leaves the back key unconsumed, so the dialog still handles it as
            // usual.
            false
        }
    }

    var isSending = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: AlertVoiceBottomRecorderBinding = DataBindingUtil.inflate(inflater, R.layout.alert_voice_bottom_recorder, container, false)
        binding.root.findViewById<ConstraintLayout>(R.id.frame_cl).startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.move_top))
        viewmodel.comment = comment
        // Reset on every view creation so a recreated view can send again.
        isSending = false
        // Calls alternate: the first sends and sets the flag, the second sends nothing and clears
        // it, and the third sends again.
        viewmodel.sendComment = { filepath, id ->
            if (!isSending) {
                isSending = true
                bridge?.sendBottomComment(filepath, id)
            } else {
                isSending = false

            }
        }
        viewmodel.close = {
            dismiss()
            bridge?.sendBottomCommentCancel()
        }

        binding.viewmodel = viewmodel
        // Needed so LiveData bound in the layout updates the views.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onStop() {
        super.onStop()
        when (viewmodel.state.value) {
            BottomRecord.RECORDING -> viewmodel.instantStop()
            BottomRecord.PREVIEW -> if (viewmodel.isPlay.value == true) viewmodel.playStop()
            else -> {
            }
        }
        // Runs after recording or playback is halted, whatever the state was.
        viewmodel.deleteFile()
        viewmodel.state.postValue(BottomRecord.NOMAL)

    }

}
