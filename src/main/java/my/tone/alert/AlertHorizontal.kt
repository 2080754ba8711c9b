/*
 * Shows a one- or two-button dialog configured through fields set on the instance before showing.
 * onCreateView fills the title and button labels, hides the right button when asked, and wires
 * clicks. Each click runs its callback if one was set, then dismisses. Labels fall back to cancel
 * and ok strings.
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

class AlertHorizontal : DialogFragment() {
    companion object {
        fun newInstance(): AlertHorizontal {
            return AlertHorizontal()
        }
    }
    lateinit var title: String
    /**
     * When true, the right button and its divider are hidden, leaving only the left button.
     */
    var singleBtn = false
    lateinit var leftText: String
    lateinit var rightText: String
    lateinit var onRightClick: () -> Unit
    lateinit var onLeftClick: () -> Unit

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.alert_horizontal, container)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // requestFeature must run before the dialog's content is set, which is why it sits here in
        // onCreateView.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        // A missing title dismisses the dialog, yet the view is still filled and returned below.
        if(this::title.isInitialized)
            view.findViewById<TextView>(R.id.title_tv).text = title
        else
            dismiss()

        if(singleBtn){
            view.findViewById<Button>(R.id.right_btn).visibility = View.GONE
            view.findViewById<View>(R.id.line).visibility = View.GONE
        }
        else {
            view.findViewById<Button>(R.id.right_btn).visibility = View.VISIBLE
            view.findViewById<View>(R.id.line).visibility = View.VISIBLE
        }
        view.findViewById<Button>(R.id.left_btn).text = if(this::leftText.isInitialized) leftText else getString(R.string.cancel)
        view.findViewById<Button>(R.id.right_btn).text = if(this::rightText.isInitialized) rightText else getString(R.string.ok)

        // The callback runs before dismiss, so it still sees the dialog attached.
        view.findViewById<Button>(R.id.right_btn).setOnClickListener {
            if(this::onRightClick.isInitialized)
                onRightClick()
            dismiss()
        }
        view.findViewById<Button>(R.id.left_btn).setOnClickListener {
            if(this::onLeftClick.isInitialized)
                onLeftClick()
            dismiss()
        }

        return view
    }
}
