/*
 * Drives MainActivity under Robolectric through the recordings screens: the tone box list with
 * play, rename, share, delete and post, and the pre-listen screen with play, stop and delete. Each
 * recording is a 16-byte file in the first external media dir, registered with ShadowMediaPlayer
 * as 3000 ms long and inserted through the DAO before the activity opens. The helpers find the
 * current fragment through the NavHostFragment, then the list rows, titles and the more-menu
 * selector inside it. Most steps wait with waitUntil, since the screens update after the click
 * returns.
 */
package my.tone.record

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import my.tone.advance
import my.tone.crashesDuring
import my.tone.freshDevice
import my.tone.off
import my.tone.waitUntil
import my.tone.MainActivity
import my.tone.PreferenceManager
import my.tone.R
import my.tone.ToneApplication
import my.tone.adapter.RecordAdapter
import my.tone.alert.AlertSelector
import my.tone.record.db.RecordEntity
import my.tone.record.db.RecordRoomDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File

@RunWith(RobolectricTestRunner::class)
class RecordScreensTest {
    private val app = RuntimeEnvironment.getApplication() as ToneApplication
    /**
     * Set by openMain. Both tests insert their rows first, so the first screen already sees them.
     */
    private lateinit var main: ActivityController<MainActivity>
    /**
     * A getter, not a stored value, because recreate() builds a new activity and, with it, a new
     * NavHostFragment.
     */
    private val host get() = main.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    @Before
    fun user() {
        freshDevice()
        // Set before any activity starts. The screens list only this user's records, and the test
        // matches English text such as "Tone box".
        PreferenceManager(app).apply { username = "mina"; language = "en" }
    }

    @Test
    fun listsPlaysRenamesSharesDeletesAndPostsTheUsersRecordings() {
        val dao = RecordRoomDatabase.getDatabase(app).recordDao()
        val older = record("mina", "older.m4a")
        val newer = record("mina", "newer.m4a")
        val foreign = record("joon", "foreign.m4a")
        // All three rows go in before the activity opens. The other user's row must never be
        // listed and must survive the delete below.
        off { dao.insertRecord(older, newer, foreign) }

        openMain()
        val toneBox = current().requireView().findViewById<LinearLayout>(R.id.tc_ll)
        (0 until toneBox.childCount).map { toneBox.getChildAt(it) }.first { (it as? Button)?.text == "Tone box" }.performClick()
        // The newer.m4a row, inserted later, is expected first, although both rows have the same
        // date.
        waitUntil { current() is ToneBoxFragment && titles() == listOf("newer.m4a", "older.m4a") }

        // a rotation brings the screen back with its list
        main.recreate()
        waitUntil { current() is ToneBoxFragment && titles() == listOf("newer.m4a", "older.m4a") }

        // play the newer one
        row(0).findViewById<Button>(R.id.play_btn).performClick()
        // The adapter exposes its current MediaPlayer. The shadow tells which file that player was
        // given and what state it is in.
        val player = shadowOf((list().adapter as RecordAdapter).mediaPlayer)
        assertEquals(DataSource.toDataSource(newer.filepath), player.dataSource)
        assertEquals(ShadowMediaPlayer.State.STARTED, player.state)

        // playing the older one stops the newer; played to its end, playing it again releases that player
        row(1).findViewById<Button>(R.id.play_btn).performClick()
        val second = shadowOf((list().adapter as RecordAdapter).mediaPlayer)
        assertEquals(DataSource.toDataSource(older.filepath), second.dataSource)
        assertEquals(ShadowMediaPlayer.State.STARTED, second.state)
        // Reaching END shows that starting the second recording released the first player, rather
        // than only pausing it.
        waitUntil { player.state == ShadowMediaPlayer.State.END }
        // 3100 ms passes the 3000 ms length registered in record(), so the second player has
        // finished on its own.
        advance(3100)
        row(1).findViewById<Button>(R.id.play_btn).performClick()
        // Checks the old shadow, so the assertion holds whatever player the adapter creates on
        // this tap.
        assertEquals(ShadowMediaPlayer.State.END, second.state)

        // rename it through the more menu; choosing edit again while editing keeps the keyboard up
        more(0, R.string.edit_file_title)
        // With tapRow false, edit is chosen a second time from the more button of the row already
        // being edited.
        more(0, R.string.edit_file_title, tapRow = false)
        assertTrue(shadowOf(app.getSystemService(InputMethodManager::class.java)).isSoftInputVisible)
        // Submits the new name. On disk the file keeps .m4a, while the list shows the bare name,
        // as the next lines check.
        row(0).findViewById<EditText>(R.id.filename_et).apply { setText("morning") }.onEditorAction(EditorInfo.IME_ACTION_DONE)
        val renamed = File(app.externalMediaDirs[0], "morning.m4a")
        waitUntil { titles() == listOf("morning", "older.m4a") }
        assertTrue(renamed.exists())
        assertFalse(File(newer.filepath!!).exists())
        // The row's filepath follows the rename, and this is the path the posting screen receives
        // at the end.
        assertEquals(renamed.absolutePath, off { dao.getRecords("mina") }.first().filepath)

        // share it
        more(0, R.string.share)
        // The shadow application records started activities instead of launching them, so the
        // chooser can be read back.
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("audio/*", send.type)
        val stream = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The stream is a content Uri under the app's FileProvider authority, not a file path, and
        // it names the renamed file.
        assertEquals("my.tone.fileprovider", stream.authority)
        assertEquals("morning.m4a", stream.lastPathSegment)

        // delete the older one: row and file gone
        more(1, R.string.delete)
        waitUntil { titles() == listOf("morning") }
        assertEquals(listOf("morning"), off { dao.getRecords("mina") }.map { it.filename })
        assertFalse(File(older.filepath!!).exists())
        // The delete leaves the other user's row in place.
        assertEquals(1, off { dao.getRecords("joon") }.size)

        // select it and post, within 300 ms of the list's last layout
        assertEquals(emptyList<Throwable>(), crashesDuring {
            current().requireView().findViewById<Button>(R.id.post_btn).performClick()
            waitUntil { current() is PostingFragment }
            advance(300)
        })
        // The record handed to PostingFragment carries the renamed path.
        assertEquals(renamed.absolutePath, (current() as PostingFragment).args.record.filepath)
    }

    @Test
    fun preListenPlaysAndStopsItsRecordAndDeletesRowAndFile() {
        val dao = RecordRoomDatabase.getDatabase(app).recordDao()
        // Only the path is kept. The entity given to the screen is read back from the DAO, with
        // its generated id.
        val file = File(record("mina", "voice.m4a").also { off { dao.insertRecord(it) } }.filepath!!)
        openMain()
        // Navigates straight to the destination id, skipping the screens that lead there.
        host.navController.navigate(R.id.preListenerFragment)
        waitUntil { current() is PreListenerFragment }
        val pre = current() as PreListenerFragment
        // The screen's buttons act on sendFile, so it is set to the stored row before any click.
        pre.viewmodel.sendFile = off { dao.getRecords("mina") }.single()
        val play = pre.requireView().findViewById<Button>(R.id.play_btn)
        val state = pre.requireView().findViewById<TextView>(R.id.state_tv)

        play.performClick()
        val player = shadowOf(pre.mediaPlayer)
        assertEquals(DataSource.toDataSource(file.absolutePath), player.dataSource)
        assertEquals(ShadowMediaPlayer.State.STARTED, player.state)
        waitUntil { state.text == app.getString(R.string.listening) }

        play.performClick()
        // A second tap stops playback: the fragment sets its player to null, and the label returns
        // to the pre-listen text.
        waitUntil { pre.mediaPlayer == null && state.text == app.getString(R.string.pre_listen) }
        assertEquals(ShadowMediaPlayer.State.END, player.state)

        // played to its end, playing it again releases that player
        play.performClick()
        val finished = shadowOf(pre.mediaPlayer)
        // Goes past the 3000 ms length, so this player has finished before the next tap.
        advance(3100)
        play.performClick()
        assertEquals(ShadowMediaPlayer.State.END, finished.state)

        // a file that is gone ends pre-listening with a message
        advance(3100)
        // The real row is saved and restored afterwards, so the delete button below removes the
        // real row and file.
        val stored = pre.viewmodel.sendFile
        // Points into filesDir, where no file was written, so the screen meets a recording whose
        // file is missing.
        pre.viewmodel.sendFile = RecordEntity(0, null, "gone.m4a", "2024-01-01", File(app.filesDir, "gone.m4a").path, "mina")
        play.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.not_found_file) && state.text == app.getString(R.string.pre_listen) }
        pre.viewmodel.sendFile = stored

        pre.requireView().findViewById<Button>(R.id.delete_btn).performClick()
        // Deleting also leaves the screen, returning to RecordFragment.
        waitUntil { current() is RecordFragment }
        assertTrue(off { dao.getRecords("mina") }.isEmpty())
        assertFalse(file.exists())
    }

    private fun openMain() {
        // setup() takes the activity through create, start, resume and visible, so the first
        // fragment's view exists when it returns.
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    private fun record(user: String, name: String): RecordEntity {
        // The 16 bytes only make the file exist. ShadowMediaPlayer takes the length from the media
        // info registered below, not from the file.
        val file = File(app.externalMediaDirs[0], name).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(16)) }
        // MediaInfo(3000, 0) gives a 3000 ms duration and no preparation delay, which is why the
        // tests advance 3100 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.absolutePath), ShadowMediaPlayer.MediaInfo(3000, 0))
        // Id 0 lets Room assign the key on insert, so several records can be inserted together.
        // The uri stays null because only the file path is used.
        return RecordEntity(0, null, name, "2024-01-01", file.absolutePath, user)
    }

    /**
     * NavHostFragment makes the shown destination its primary navigation fragment. The !! fails
     * the test at once if there is none.
     */
    private fun current(): Fragment = host.childFragmentManager.primaryNavigationFragment!!

    private fun list(): RecyclerView = current().requireView().findViewById(R.id.record_rv)

    /**
     * Fails with a NullPointerException when the position has no view holder, for example before
     * the list is laid out.
     */
    private fun row(position: Int): View = list().findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * Reads only the children attached to the RecyclerView, so it gives the laid-out rows in
     * screen order.
     */
    private fun titles(): List<String> =
        (0 until list().childCount).map { list().getChildAt(it).findViewById<TextView>(R.id.filename_tv).text.toString() }

    /** Taps the row (unless tapRow is false), then its more button, then the menu entry with that label. */
    private fun more(position: Int, label: Int, tapRow: Boolean = true) {
        if (tapRow) row(position).findViewById<View>(R.id.item_cl).performClick()
        // The more button is waited for because it shows only after the row is selected.
        waitUntil { row(position).findViewById<View>(R.id.more_iv).visibility == View.VISIBLE }
        row(position).findViewById<View>(R.id.more_iv).performClick()
        // The selector counts as ready once its list holds three entries, among them the labels
        // these tests choose.
        waitUntil { selector()?.view?.findViewById<RecyclerView>(R.id.select_rv)?.childCount == 3 }
        val selector = selector()!!
        val items = selector.requireView().findViewById<RecyclerView>(R.id.select_rv)
        (0 until items.childCount).map { items.getChildAt(it) as TextView }.first { it.text == app.getString(label) }.performClick()
        // Waits until the selector is removed, so the next step cannot find the old dialog.
        waitUntil { !selector.isAdded }
    }

    /**
     * Looks for the tag "selector" in the manager holding the current fragment, and gives null
     * while no selector is shown.
     */
    private fun selector() = current().parentFragmentManager.findFragmentByTag("selector") as AlertSelector?


}
