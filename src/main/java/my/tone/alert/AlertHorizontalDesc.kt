/*
 * Shows a dialog with a transparent background and no title bar, containing a title, a description
 * and two buttons. The caller assigns the lateinit fields on a new instance before showing it,
 * because onCreateView reads them only once. If title or desc is unset, onCreateView calls
 * dismiss, but it still fills in the remaining views. Each button runs its callback when one is
 * set and then closes the dialog.
 */
package my.tone.alert

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import my.tone.R

class AlertHorizontalDesc : DialogFragment() {

    companion object {
        fun newInstance() = AlertHorizontalDesc()
    }

    lateinit var title: String
    lateinit var desc: String
    /**
     * Both labels are optional; if unset, they fall back to the cancel and ok string resources.
     */
    lateinit var leftText: String
    lateinit var rightText: String
    /**
     * Both callbacks are optional; a click with no callback only dismisses.
     */
    lateinit var onLeftClick: () -> Unit
    lateinit var onRightClick: () -> Unit

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.alert_horizontal_desc, container)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) //배경 투명하게
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE) //타이틀 표시 안함

        // The check is needed because reading an unassigned lateinit property throws
        // UninitializedPropertyAccessException.
        if (::title.isInitialized) {
            view.findViewById<TextView>(R.id.title_tv).text = title
        } else {
            dismiss()
        }

        if (::desc.isInitialized) {
            view.findViewById<TextView>(R.id.desc_tv).text = desc
        } else {
            dismiss()
        }

        view.findViewById<Button>(R.id.left_btn).text = if (::leftText.isInitialized) leftText else getString(R.string.cancel)
        view.findViewById<Button>(R.id.right_btn).text = if (::rightText.isInitialized) rightText else getString(R.string.ok)

        view.findViewById<Button>(R.id.right_btn).setOnClickListener {
            if (::onRightClick.isInitialized) onRightClick.invoke()
            dismiss()
        }

        view.findViewById<Button>(R.id.left_btn).setOnClickListener {
            if (::onLeftClick.isInitialized) onLeftClick.invoke()
            dismiss()
        }

        return view
    }

}
