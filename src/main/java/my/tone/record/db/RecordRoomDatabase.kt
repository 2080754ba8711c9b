package my.tone.record.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * Raise version together with a matching Migration whenever RecordEntity's columns change.
 */
@Database(entities = [RecordEntity::class], version = 2)
abstract class RecordRoomDatabase : RoomDatabase() {
    abstract fun recordDao(): RecordDao

    companion object {
        @Volatile private var instance: RecordRoomDatabase? = null
        fun getDatabase(context: Context): RecordRoomDatabase {
            // Reuses the cached instance if there is one. Otherwise the database is built while
            // holding the companion's lock, unless another thread built it first.
            return instance ?: synchronized(this) {
                // Uses the application context so the database does not hold on to a shorter-lived
                // context.
                instance ?: Room.databaseBuilder(
                    context.applicationContext,
                    RecordRoomDatabase::class.java,
                    "record.db"
                ).addMigrations(MIGRATION_1_2).build().apply { instance = this }
            }
        }
    }
}
