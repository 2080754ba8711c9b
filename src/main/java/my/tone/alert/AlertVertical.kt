/*
 * Shows a dialog with a title, a description and two stacked buttons. Callers set the text fields
 * and button actions after newInstance and before the view is created, because onCreateView reads
 * the text only once. Any text left unset keeps whatever the layout already shows.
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

class AlertVertical: DialogFragment() {
    lateinit var title: String
    lateinit var text: String
    lateinit var topText: String
    lateinit var bottomText: String
    lateinit var topButtonAction: () -> Unit
    lateinit var bottomButtonAction: () -> Unit

    companion object {
        fun newInstance(): AlertVertical {
            return AlertVertical()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v: View = inflater.inflate(R.layout.alert_vertical, container)
        // A transparent window background lets only the layout's own drawing show around the
        // content.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        // The isInitialized checks avoid the exception that reading an unset lateinit property
        // would throw.
        if (::title.isInitialized)
            v.findViewById<TextView>(R.id.title_tv).text = title

        if (::text.isInitialized)
            v.findViewById<TextView>(R.id.desc_tv).text = text

        if (::topText.isInitialized)
            v.findViewById<Button>(R.id.top_btn).text = topText

        if (::bottomText.isInitialized)
            v.findViewById<Button>(R.id.bottom_btn).text = bottomText

        // The action is checked at tap time, so one assigned after the view exists still runs. A
        // button with no action does nothing, and neither button closes the dialog itself.
        v.findViewById<Button>(R.id.top_btn).setOnClickListener {
            if (::topButtonAction.isInitialized)
                topButtonAction()
        }

        v.findViewById<Button>(R.id.bottom_btn).setOnClickListener {
            if (::bottomButtonAction.isInitialized)
                bottomButtonAction()
        }

        return v
    }
}
