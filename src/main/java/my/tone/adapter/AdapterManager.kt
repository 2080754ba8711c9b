/*
 * Holds data binding adapters and conversions that layouts call through custom attributes. They
 * turn view-model values into visibility, colors, texts, images, enabled states and RecyclerView
 * contents. Every method is static so generated binding code can call it directly, and no method
 * keeps state between calls. Several attributes are overloaded by view type, and data binding
 * picks the overload that matches the view's declared class. The BottomRecord state drives the
 * recorder controls together: the icon, the background and the status text each switch on NOMAL,
 * RECORDING and PREVIEW.
 */
package my.tone.adapter

import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import androidx.databinding.BindingConversion
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.mikhaellopez.circularimageview.CircularImageView
import com.timqi.sectorprogressview.SectorProgressView

import java.text.SimpleDateFormat
import java.util.ArrayList

import kotlin.jvm.JvmStatic

import my.tone.R
import my.tone.contact.BottomRecord
import my.tone.model.Gesticon
import my.tone.model.VoiceComment
import my.tone.record.db.RecordEntity

object AdapterManager {
    val imageSizes = arrayListOf(24, 32, 64, 256, 512, 1024)
    /**
     * Data binding applies this where a layout expression yields an Int but a String is expected,
     * so a count of 7 is shown as "7".
     */
    @BindingConversion
    @JvmStatic fun int2String(count : Int) : String {
        return count.toString()
    }

    /**
     * The "%.0f" pattern rounds away the fraction in the default locale, so 3.6f becomes "4" and
     * 2.4f becomes "2".
     */
    @BindingConversion
    @JvmStatic fun float2String(num : Float) : String {
        return String.format("%.0f", num)
    }

    @JvmStatic
    @BindingAdapter("recordingBtnImage")
    fun recordingBtnImage(button: Button, isRecording: Boolean?) {
        // A null state counts as not recording, so the plain record icon shows until the value
        // arrives.
        if (isRecording == true) button.setBackgroundResource(R.drawable.icon_record_stop)
        else button.setBackgroundResource(R.drawable.icon_record)
    }

    @JvmStatic
    @BindingAdapter("tcVisible")
    fun setTCVisible(view: View, isRecording : Boolean) {
        // This is the reverse of tvVisible: the view hides while recording, and INVISIBLE keeps
        // its space so the layout does not shift.
        if (!isRecording) view.visibility = View.VISIBLE
        else view.visibility = View.INVISIBLE
    }

    @JvmStatic
    @BindingAdapter("tvVisible")
    fun tvVisible(view: TextView, isRecording : Boolean) {
        if (isRecording) view.visibility = View.VISIBLE
        else view.visibility = View.INVISIBLE
    }

    @BindingAdapter(value = ["recordItems"])
    @JvmStatic
    fun setRecordItem(view: RecyclerView, items : List<RecordEntity>?) {
        // A null list leaves the adapter as it is. The list replaces the items only when the
        // adapter is a RecordAdapter, and notifyDataSetChanged then redraws every row.
        items?.let { list ->
            (view.adapter as? RecordAdapter)?.apply {
                this.items = list as ArrayList<RecordEntity>
                notifyDataSetChanged()
            }
        }
    }

    @JvmStatic
    @BindingAdapter("isVisibleToneBoxPlayer")
    fun isVisibleToneBoxPlayer(linearLayout: LinearLayout, isView: Boolean?) {
        // Null is treated as false, so the player row stays GONE until the value is explicitly
        // true.
        if (isView == true) linearLayout.visibility = View.VISIBLE
        else linearLayout.visibility = View.GONE
    }

    @BindingAdapter("recordVisible")
    @JvmStatic
    fun recordVisible(view: View, isSelected: Boolean) {
                if(isSelected) {
                    view.visibility = View.VISIBLE
                }
                else {
                    view.visibility = View.GONE
                }
            }

    @BindingAdapter("changeBorder")
    @JvmStatic
    fun changeBorder(view: CircularImageView, isRecording: Boolean?) {
        // The border is red while recording and light blue otherwise, with null counted as not
        // recording; setBorder uses the same two colors.
        if (isRecording == true) view.borderColor = Color.parseColor("#ff2828")
        else view.borderColor = Color.parseColor("#C4E4FF")
    }

    @BindingAdapter("progressRound")
    @JvmStatic
    fun progressRound(view: SectorProgressView, percent: Float) {
        // The percent passes straight to the progress view without any clamping here.
        view.setPercent(percent)
    }

    @BindingAdapter("selectedTextColor")
    @JvmStatic
    fun selectedTextColor(view: TextView, isSelected: Boolean?) {
        if (isSelected == true) view.setTextColor(Color.parseColor("#ff2828"))
        else view.setTextColor(Color.parseColor("#282828"))
    }

    @JvmStatic
    @BindingAdapter("preListenerTitle")
    fun preListenerTitle(view: TextView, text: Long?){
        // A null value leaves the previous text in place; otherwise the number fills the
        // placeholder of the preview string resource.
        if(text != null) {
            val format = view.context.getString(R.string.preview)
            view.text = String.format(format, text)
        }
    }

    @JvmStatic
    @BindingAdapter("gesticonItems")
    fun gesticonItems(view: RecyclerView, gesticons : LiveData<List<Gesticon>>?) {
        // Reads the LiveData's current value at binding time. A null LiveData or a null value
        // changes nothing, and only a GesticonAdapter receives the list.
        gesticons?.value?.let {
            (view.adapter as? GesticonAdapter)?.apply {
                items = it as ArrayList<Gesticon>
                notifyDataSetChanged()
            }
        }
    }

    @JvmStatic
    @BindingAdapter("imageUrl")
    fun imageUrl(imageView: CircularImageView, url: String?){
        // Without a url, the default profile image is shown
        if(url == null || Glide.with(imageView.context).load(url).into(imageView) == null) {
            Glide.with(imageView.context).load(R.drawable.imag_default_profile).into(imageView)
        }
    }

    @JvmStatic
    @BindingAdapter("setBorder")
    fun setBorder(imageView: CircularImageView, isSelected: Boolean?) {
        if(isSelected == true) imageView.borderColor = Color.parseColor("#ff2828")
        else imageView.borderColor = Color.parseColor("#c4e4ff")
    }

    @JvmStatic
    @BindingAdapter("buttonEnable")
    fun buttonEnable(view: Button, url: String?) {
        // Enabled only for a non-empty string: null falls back to length 0 and "" has length 0, so
        // both disable the button.
        view.isEnabled = (url?.length ?: 0) > 0
    }

    /**
     * This overload takes Boolean expressions on the same attribute, and data binding picks an
     * overload by the expression's type.
     */
    @JvmStatic
    @BindingAdapter("buttonEnable")
    fun buttonEnable(view: Button, isEnable: Boolean) {
        view.isEnabled = isEnable
    }

    @JvmStatic
    @BindingAdapter("buttonEnableSize")
    fun buttonEnable(view: Button, size: Int?) {
        // Unlike the String overload, a null size enables the button; only a size of exactly 0
        // disables it.
        view.isEnabled = size == null || size != 0
    }

    @JvmStatic
    @BindingAdapter("layoutVisible")
    fun layoutVisible(view: LinearLayout, size: Int?) {
        // The elvis operator binds tighter than !=, so this reads (size ?: 0) != 0. Null or 0
        // shows the layout, while a size of 5 hides it.
        view.visibility = if (size ?: 0 != 0) View.GONE else View.VISIBLE
    }

    @JvmStatic
    @BindingAdapter("countText")
    fun int2StringSec(view: TextView, count : Int) {
        view.text = count.toString()
    }

    @JvmStatic
    @BindingAdapter("recordingText")
    fun recordingText(view: TextView, isRecording: Boolean?){
        // The text is red while recording and grey otherwise, with null counted as not recording.
        if(isRecording == true) view.setTextColor(Color.parseColor("#ff2828"))
        else view.setTextColor(Color.parseColor("#555555"))
    }

    @JvmStatic
    @BindingAdapter("recordingStateText")
    fun recordingStateText(view: TextView, isRecording: Boolean?){
        if(isRecording == true) view.text = view.context.getString(R.string.you_have_sec)
        else view.text = view.context.getString(R.string.you_have)
    }

    @JvmStatic
    @BindingAdapter("listeningStateText")
    fun listeningStateText(view: TextView, isRecording: Boolean?) {
        if(isRecording == true) view.text = view.context.getString(R.string.listening)
        else view.text = view.context.getString(R.string.pre_listen)
    }

    @JvmStatic
    @BindingAdapter("setDateText")
    fun setDateText(view: TextView, date: String?) {
        date?.let {
            // The input is parsed as year-month-day and reformatted with the pattern held in the
            // tone_box_date resource; a null date leaves the text untouched.
            val sdf = SimpleDateFormat(view.context.getString(R.string.tone_box_date))
            val time = SimpleDateFormat("yyyy-MM-dd").parse(it)
            view.text = sdf.format(time)
        }
    }

    // The view is shown only when isView is explicitly false
    @JvmStatic
    @BindingAdapter("visibleView")
    fun visibleView(view: View, isView: Boolean?) {
        view.visibility = if (isView == false) View.VISIBLE else View.GONE
    }

    /**
     * The CircularImageView, ConstraintLayout and ImageView overloads repeat the View rule, so
     * those view types resolve to the same behavior.
     */
    @JvmStatic
    @BindingAdapter("visibleView")
    fun visibleView(view: CircularImageView, isView: Boolean?) {
        view.visibility = if (isView == false) View.VISIBLE else View.GONE
    }

    @JvmStatic
    @BindingAdapter("visibleView")
    fun visibleView(view: ConstraintLayout, isView: Boolean?) {
        view.visibility = if (isView == false) View.VISIBLE else View.GONE
    }

    @JvmStatic
    @BindingAdapter("visibleView")
    fun visibleView(view: ImageView, isView: Boolean?) {
        view.visibility = if (isView == false) View.VISIBLE else View.GONE
    }

    @BindingAdapter("visibleView")
    @JvmStatic
    fun visibleView(view: TextView, isImage: Boolean?) {
        // TextView uses the inverted rule: it is shown only for true, so null or false hides it.
        // Button subclasses TextView, so a Button also resolves here rather than to the View
        // overload.
        view.visibility = if (isImage == true) View.VISIBLE else View.GONE
    }

    @BindingAdapter("visibleStateView")
    @JvmStatic
    fun visibleStateView(view: Button, isState: BottomRecord) {
        // The button is visible only in the PREVIEW state; NOMAL and RECORDING hide it.
        view.visibility = if (isState == BottomRecord.PREVIEW) View.VISIBLE else View.GONE
    }

    @BindingAdapter("bvrCompleteButton")
    @JvmStatic
    fun bvrCompleteButton(view: Button, text: String?) {
        // A null or empty label falls back to the post string resource.
        if(text != null && text.isNotEmpty()) view.text = text
        else view.setText(R.string.post)
    }

    @JvmStatic
    @BindingAdapter(value = ["state", "isPlay", "type"], requireAll = false)
    fun recordImageView(view: ImageView, state: BottomRecord, isPlay: Boolean?, type: String?) {
        // With requireAll false, an omitted isPlay arrives as null. In PREVIEW, only isPlay true
        // shows the stop icon, and null or false shows the play icon.
        when(state) {
            BottomRecord.NOMAL -> {
                view.setImageResource(R.drawable.icon_mic_white)
            }
            BottomRecord.RECORDING -> {
                view.setImageResource(R.drawable.icon_stop_red)
            }
            BottomRecord.PREVIEW -> {
                if(isPlay == true) view.setImageResource(R.drawable.icon_stop_red)
                else view.setImageResource(R.drawable.icon_play_red)
            }
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["recordBg", "state"], requireAll = false)
    fun recordBg(view: View, type: String?, state: BottomRecord) {
        // A "post" type in NOMAL gets the red circle and any other NOMAL gets blue. RECORDING and
        // PREVIEW always get white, whatever the type.
        if(type == "post" && state == BottomRecord.NOMAL) view.setBackgroundResource(R.drawable.bg_circle_red)
        else if(state == BottomRecord.NOMAL) view.setBackgroundResource(R.drawable.bg_circle_blue)
        else view.setBackgroundResource(R.drawable.bg_circle_white)
    }

    @JvmStatic
    @BindingAdapter(value = ["state", "comment", "time"], requireAll = false)
    fun setBottomRecorderStatus(
        view: TextView,
        state: BottomRecord,
        comment: VoiceComment?,
        time: Float
    ) {
        // Each state shows the comment's own text for that phase when it is present and non-empty,
        // and a string resource otherwise. RECORDING also appends the elapsed seconds and switches
        // the text to red.
        when(state) {
            BottomRecord.NOMAL -> {
                if(comment != null && comment.readyText != null && comment.readyText.isNotEmpty())
                    view.text = comment.readyText
                else view.text = view.context.getString(R.string.tap_bottom_record_nomal)
                view.setTextColor(Color.parseColor("#555555"))
            }
            BottomRecord.RECORDING -> {
                if(comment != null && comment.progressText != null && comment.progressText.isNotEmpty())
                    // Adding 0.5 before truncating rounds non-negative times to the nearest
                    // second: 2.4 becomes 2.9 and shows (2), while 2.6 becomes 3.1 and shows (3).
                    view.text = comment.progressText + "(${(time + 0.5).toInt()})"
                else view.text = view.context.getString(R.string.recording) + "(${(time + 0.5).toInt()})"
                view.setTextColor(Color.parseColor("#FF2828"))
            }
            BottomRecord.PREVIEW -> {
                if(comment != null && comment.endText != null && comment.endText.isNotEmpty())
                    view.text = comment.endText
                else view.text = view.context.getString(R.string.voice_comment)
                view.setTextColor(Color.parseColor("#555555"))
            }
        }
    }

}
