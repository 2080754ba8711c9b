/*
 * Shows a single image in a transparent dialog with no title bar. The image comes from a URL or a
 * bitmap that the caller sets before the view is created. Tapping the image or the background
 * closes it.
 */
package my.tone.alert

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import my.tone.R

class AlertImageView : DialogFragment() {

    /**
     * This URL takes precedence: when it is non-null, dearImageBitmap is ignored.
     */
    var gesticonUrl: String? = null
    var dearImageBitmap: Bitmap? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.alert_image_view, container)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) //배경 투명하게
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE) //타이틀 표시 안함
        // When gesticonUrl is null, the bitmap is set directly, so a null dearImageBitmap leaves
        // the image empty.
        if (gesticonUrl != null) {
            // context is null once the fragment is detached, so in that case Glide starts no load.
            context?.run {
                Glide.with(this).load(gesticonUrl).into(view.findViewById<ImageView>(R.id.image_iv))
            }
        } else view.findViewById<ImageView>(R.id.image_iv).setImageBitmap(dearImageBitmap)

        view.findViewById<ImageView>(R.id.image_iv).setOnClickListener {
            dismiss()
        }
        view.findViewById<ConstraintLayout>(R.id.back_view).setOnClickListener {
            dismiss()
        }

        return view
    }

}
