/*
 * Migrates schema 1 to 2 by adding a nullable username column to Record.
 */
@file:JvmName("RecordEntityKt")

package my.tone.record.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val MIGRATION_1_2 = object : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE Record ADD COLUMN username TEXT")
    }
}
