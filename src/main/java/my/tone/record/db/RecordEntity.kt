/*
 * Describes one saved recording as a Room row that can also be passed between Android components
 * as a Parcelable. Room generates the id on insert. The other fields are nullable text plus a
 * selection flag. The Parcel constructor must read fields in the same order that writeToParcel
 * writes them.
 */
package my.tone.record.db

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 用于存储录音本地数据库记录
 */
@Entity(tableName = RecordConstants.TABLE_NAME)
class RecordEntity(
    @PrimaryKey(autoGenerate = true) var id: Int,
    var uri: String?,
    var filename: String?,
    var date: String?,
    var filepath: String?,
    var username: String?,
    var isSelected: Boolean? = false
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(uri)
        parcel.writeString(filename)
        parcel.writeString(date)
        parcel.writeString(filepath)
        parcel.writeString(username)
        // writeValue keeps a null flag distinct from false, and the constructor restores it with a
        // safe cast, so null comes back as null.
        parcel.writeValue(isSelected)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecordEntity> {
        override fun createFromParcel(parcel: Parcel): RecordEntity {
            return RecordEntity(parcel)
        }

        override fun newArray(size: Int): Array<RecordEntity?> {
            return arrayOfNulls(size)
        }
    }
}
