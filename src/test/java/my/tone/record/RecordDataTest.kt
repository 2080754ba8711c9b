/*
 * Tests the record data layer under Robolectric. A RecordEntity must come back whole through a
 * Parcel. A Room file left at schema version 1 must open through RecordRoomDatabase with its rows
 * kept and a username column added. The generated navigation argument classes must reject bundles
 * that miss any key.
 */
package my.tone.record

import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.os.Parcel
import my.tone.freshDevice
import my.tone.off
import my.tone.record.db.RecordEntity
import my.tone.record.db.RecordRoomDatabase
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RecordDataTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Runs before each test, so every test begins from whatever freshDevice() resets.
     */
    @Before
    fun device() = freshDevice()

    @Test
    fun recordSurvivesTheParcelWithEveryFieldAndANullSelection() {
        // Runs the round trip once with isSelected true and once with null, so the nullable
        // selection flag is checked in both states.
        for (selected in listOf(true, null)) {
            val parcel = Parcel.obtain()
            RecordEntity(7, "content://m/7", "a.m4a", "2024-01-02", "/s/a.m4a", "mina", selected).writeToParcel(parcel, 0)
            // The Parcel must be rewound before reading. Writing leaves the position after the
            // written data, where CREATOR would find nothing.
            parcel.setDataPosition(0)
            val back = RecordEntity.CREATOR.createFromParcel(parcel)
            parcel.recycle()
            // Comparing one list of all seven fields shows every mismatched field in a single
            // failure.
            assertEquals(
                listOf(7, "content://m/7", "a.m4a", "2024-01-02", "/s/a.m4a", "mina", selected),
                listOf(back.id, back.uri, back.filename, back.date, back.filepath, back.username, back.isSelected)
            )
        }
    }

    @Test
    fun versionOneDatabaseIsMigratedKeepingItsRowsAndGainsUsername() {
        // Places the file at the path getDatabasePath gives for record.db, so RecordRoomDatabase
        // opens this file. The databases folder may not exist yet, hence mkdirs.
        val file = app.getDatabasePath("record.db").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).apply {
            execSQL("CREATE TABLE Record (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uri` TEXT, `filename` TEXT, `date` TEXT, `filepath` TEXT, `isSelected` INTEGER)")
            // A hand-written room_master_table makes the file look like one Room created, rather
            // than a foreign database.
            execSQL("CREATE TABLE room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
            // Room keeps its identity hash in the row with id 42 of this table.
            execSQL("INSERT INTO room_master_table VALUES(?, ?)", arrayOf(42, "version-1"))
            // One row written before the username column existed, which must survive the
            // migration.
            execSQL("INSERT INTO Record (uri, filename, date, filepath, isSelected) VALUES (?, ?, ?, ?, ?)", arrayOf("u", "old.m4a", "2020-01-01", "/s/old.m4a", 0))
            // Sets SQLite's user_version to 1, so Room migrates from version 1 when it next opens
            // the file.
            version = 1
            // Closed so that Room's helper holds the only connection to the file.
            close()
        }

        // The database work runs inside off, which hands back the pair of the old row and the
        // user's filenames.
        val (old, mine) = off {
            val db = RecordRoomDatabase.getDatabase(app)
            // A row added after the migration, which fills the new username column.
            db.recordDao().insertRecord(RecordEntity(0, "u2", "new.m4a", "2024-01-01", "/s/new.m4a", "mina"))
            // Raw SQL reaches the old row, which has no username and so cannot be found through
            // getRecords for a user.
            val cursor = db.openHelper.readableDatabase.query("SELECT filename, username FROM Record WHERE filename = ?", arrayOf("old.m4a"))
            cursor.moveToFirst()
            val old = cursor.getString(0) to cursor.getString(1)
            cursor.close()
            old to db.recordDao().getRecords("mina").map { it.filename }
        }
        // The old row keeps its filename, and its new username column reads null.
        assertEquals("old.m4a" to null, old)
        // Only the new row matches the user, so the migrated row belongs to nobody for getRecords.
        assertEquals(listOf("new.m4a"), mine)
    }

    @Test
    fun navArgsRequireEveryKeyAndAcceptNullTopics() {
        val record = RecordEntity(3, null, "a.m4a", "2024-01-01", "/s/a.m4a", "mina")
        val posting = ToneBoxFragmentDirections.actionToneBoxFragmentToPostingFragment(record, null, null).arguments
        PostingFragmentArgs.fromBundle(Bundle(posting)).apply {
            assertEquals("a.m4a", this.record.filename)
            assertNull(topicId)
            assertNull(topicTitle)
        }
        // Every key must be present. Removing any of the three makes fromBundle throw, even for
        // the topic keys whose value may be null.
        for (key in listOf("record", "topicId", "topicTitle")) {
            assertThrows(IllegalArgumentException::class.java) { PostingFragmentArgs.fromBundle(Bundle(posting).apply { remove(key) }) }
        }
        // Unlike the topic keys, the record key also rejects an explicit null value.
        assertThrows(IllegalArgumentException::class.java) {
            PostingFragmentArgs.fromBundle(Bundle(posting).apply { putParcelable("record", null) })
        }

        val toneBox = RecordFragmentDirections.actionRecordFragmentToToneBoxFragment(null, null).arguments
        // Passes only if the generated args class compares by value, since the two instances are
        // built separately.
        assertEquals(ToneBoxFragmentArgs(null, null), ToneBoxFragmentArgs.fromBundle(Bundle(toneBox)))
        // ToneBox arguments follow the same rule: both nullable topic keys are required.
        for (key in listOf("topicId", "topicTitle")) {
            assertThrows(IllegalArgumentException::class.java) { ToneBoxFragmentArgs.fromBundle(Bundle(toneBox).apply { remove(key) }) }
        }
    }

}
