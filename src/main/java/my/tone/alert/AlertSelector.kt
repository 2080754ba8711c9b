package my.tone.alert

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import java.util.ArrayList
import my.tone.R

/**
 * List picker; items and onSelected must be set before the view is created, or reading them
 * throws.
 */
class AlertSelector : DialogFragment() {

    lateinit var items: ArrayList<String>
    lateinit var onSelected: (s: String) -> Unit
    lateinit var onCloseNoneSelect: () -> Unit
    var isSelect = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }



    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.alert_selector, container)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) //배경 투명하게
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE) //타이틀 표시 안함

        val adapter = SelectorAdapter()
        adapter.items = items
        adapter.onSelected = {
            // The flag is set before the callback so that onStop, triggered by dismiss, does not
            // also report a close without a selection.
            isSelect =  true
            onSelected.invoke(it)
            dismiss()
        }
        view.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.select_rv).adapter = adapter
        return view
    }

    /**
     * onStop runs on every dismissal and also when the app goes to the background; only a
     * dismissal removes the fragment, and the flag separates a pick from a close.
     */
    override fun onStop() {
        if(::onCloseNoneSelect.isInitialized && !isSelect && isRemoving) {
            onCloseNoneSelect()
        }
        super.onStop()
    }

}
