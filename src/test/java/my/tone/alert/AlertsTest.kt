/*
 * Checks the alert dialog fragments. The button dialogs must show their title, description and
 * button texts, call the callback of the tapped button, and close when one of their buttons is
 * tapped. The image viewer must show the given bitmap and close on a tap, and the selector must
 * report the picked item or a close. Each dialog is shown under the tag "alert" on a plain
 * FragmentActivity. One calls list records every callback in order, so a single assert at the end
 * of each test checks them all.
 */
package my.tone.alert

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import my.tone.advance
import my.tone.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AlertsTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    /**
     * Shared by every dialog within one test, so the final asserts check both which callbacks ran
     * and their order.
     */
    private val calls = mutableListOf<String>()


    /**
     * The looper has to run before requireView, because the transaction that adds the fragment is
     * only posted by show.
     */
    private fun show(dialog: DialogFragment): View {
        dialog.show(activity.supportFragmentManager, "alert")
        advance(100)
        return dialog.requireView()
    }

    /**
     * A dismissed dialog counts as gone only after its removal has run, which tap and the explicit
     * advance calls take care of.
     */
    private fun showing() = activity.supportFragmentManager.findFragmentByTag("alert") != null

    private fun View.texts(vararg ids: Int) = ids.map { findViewById<TextView>(it).text.toString() }

    /**
     * Runs the looper after the click so that any dismissal has finished before showing() is
     * checked.
     */
    private fun View.tap(id: Int) {
        findViewById<View>(id).performClick()
        advance(100)
    }

    private fun horizontal() = AlertHorizontal.newInstance().apply {
        title = "Leave?"; leftText = "Stay"; rightText = "Leave"
        onLeftClick = { calls += "stay" }; onRightClick = { calls += "leave" }
    }

    private fun described() = AlertHorizontalDesc.newInstance().apply {
        title = "Delete?"; desc = "It cannot be undone"; leftText = "Keep"; rightText = "Delete"
        onLeftClick = { calls += "keep" }; onRightClick = { calls += "delete" }
    }

    @Test
    fun buttonDialogsShowTheirTextsAndEachButtonCallsItsCallback() {
        val first = show(horizontal())
        assertEquals(listOf("Leave?", "Stay", "Leave"), first.texts(R.id.title_tv, R.id.left_btn, R.id.right_btn))
        first.tap(R.id.left_btn)
        assertFalse(showing())
        show(horizontal()).tap(R.id.right_btn)
        assertFalse(showing())

        val second = show(described())
        assertEquals(listOf("Delete?", "It cannot be undone", "Keep", "Delete"),
            second.texts(R.id.title_tv, R.id.desc_tv, R.id.left_btn, R.id.right_btn))
        second.tap(R.id.left_btn)
        assertFalse(showing())
        show(described()).tap(R.id.right_btn)
        assertFalse(showing())

        val vertical = show(AlertVertical.newInstance().apply {
            title = "Record"; text = "Save this take?"; topText = "Save"; bottomText = "Discard"
            topButtonAction = { calls += "save" }; bottomButtonAction = { calls += "discard" }
        })
        assertEquals(listOf("Record", "Save this take?", "Save", "Discard"),
            vertical.texts(R.id.title_tv, R.id.desc_tv, R.id.top_btn, R.id.bottom_btn))
        // Both buttons are tapped on the same view without checking showing, and each callback
        // must still land in calls.
        vertical.tap(R.id.top_btn)
        vertical.tap(R.id.bottom_btn)

        assertEquals(listOf("stay", "leave", "keep", "delete", "save", "discard"), calls)
    }

    @Test
    fun imageViewerClosesOnATapAndSelectorReportsThePickedItemOrAClose() {
        val picture = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888)
        val image = show(AlertImageView().apply { dearImageBitmap = picture })
        assertSame(picture, (image.findViewById<ImageView>(R.id.image_iv).drawable as BitmapDrawable).bitmap)
        image.tap(R.id.image_iv)
        assertFalse(showing())

        fun selector() = AlertSelector().apply {
            items = arrayListOf("Camera", "Gallery"); onSelected = { calls += it }; onCloseNoneSelect = { calls += "closed" }
        }
        val list = show(selector()).findViewById<RecyclerView>(R.id.select_rv)
        // Each row of the list is read as a TextView, in the order the items were given.
        assertEquals(listOf("Camera", "Gallery"), (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() })
        list.getChildAt(1).performClick()
        advance(100)
        assertFalse(showing())
        assertEquals(listOf("Gallery"), calls)

        val unanswered = selector()
        show(unanswered)
        // Cancelling without picking a row must call only onCloseNoneSelect, which adds "closed"
        // and no item.
        unanswered.requireDialog().cancel()
        advance(100)
        assertEquals(listOf("Gallery", "closed"), calls)
    }
}
