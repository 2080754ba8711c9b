/*
 * Holds the Room table name shared by the entity and DAO queries.
 */
package my.tone.record.db

object RecordConstants {
    const val TABLE_NAME = "Record"
}
