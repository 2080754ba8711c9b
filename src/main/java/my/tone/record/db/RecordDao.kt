package my.tone.record.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * Room generates this DAO. Its queries build the table name from RecordConstants, so a rename
 * carries through.
 */
@Dao
interface RecordDao {
    // auto select records table
    @Query("SELECT * FROM ${RecordConstants.TABLE_NAME} WHERE username = :username ORDER by id DESC")
    fun getRecords(username: String): MutableList<RecordEntity>

    // auto select id of the first record with this filename
    @Query("SELECT id FROM ${RecordConstants.TABLE_NAME} WHERE filename = :filename ORDER by id ASC limit 1")
    fun getRecordId(filename: String): Int

    // auto insert one or more recordEntity
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRecord(vararg record: RecordEntity)

    // auto delete one or more recordEntity
    @Delete
    fun deleteRecord(vararg record: RecordEntity)
}
