/*
 * Checks that GalleryAdapter in a three-column grid binds a drawable for each of three file Uris
 * and hands the tapped item's Uri to onClickItem.
 */
package my.tone.adapter

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import java.time.Duration
import my.tone.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GalleryAdapterTest {
    @Test
    fun gridShowsEveryUriAndATapReportsItsUri() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Writes real JPEGs 10, 20 and 30 pixels wide into the cache directory, so each Uri points
        // at a file that can be decoded.
        val uris = (1..3).map { n ->
            Uri.fromFile(File(activity.cacheDir, "photo$n.jpg").apply {
                outputStream().use { Bitmap.createBitmap(10 * n, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
            })
        }
        val clicked = mutableListOf<Uri>()
        val grid = RecyclerView(activity).apply {
            layoutManager = GridLayoutManager(activity, 3)
            adapter = GalleryAdapter().apply { items = ArrayList(uris); onClickItem = { clicked += it } }
        }
        activity.setContentView(grid)

        // The images may load off the main thread, so the loop keeps idling the looper until all
        // three children are laid out and each one has a drawable.
        waitUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            grid.childCount == 3 && (0 until 3).all { (grid.getChildAt(it) as ImageView).drawable != null }
        }
        // Tapping the middle child must report only uris[1].
        grid.getChildAt(1).performClick()
        assertEquals(listOf(uris[1]), clicked)
    }
}
