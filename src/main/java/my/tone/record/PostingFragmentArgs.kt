/*
 * Carries a record and an optional topic id and title as navigation arguments, packed into an
 * Android Bundle under the keys "record", "topicId" and "topicTitle". toBundle writes all three
 * values, and fromBundle reads them back under the same keys to rebuild the object, so the key
 * strings must stay identical in both methods. fromBundle throws unless all three keys are
 * present. Only the record must also be non-null.
 */
package my.tone.record

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import kotlin.jvm.JvmStatic
import my.tone.record.db.RecordEntity

data class PostingFragmentArgs(
    val record: RecordEntity,
    val topicId: String?,
    val topicTitle: String?,
) : NavArgs {
    fun toBundle(): Bundle {
        return Bundle().apply {
            // The check runs on the class, not the instance, so every record is stored the same
            // way: as Parcelable if RecordEntity implements it, otherwise as Serializable.
            if (Parcelable::class.java.isAssignableFrom(RecordEntity::class.java)) {
                putParcelable("record", this@PostingFragmentArgs.record as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(RecordEntity::class.java)) {
                putSerializable("record", this@PostingFragmentArgs.record as Serializable)
            } else {
                throw UnsupportedOperationException(
                    RecordEntity::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Null topic values are still written, so their keys exist and fromBundle accepts
            // them.
            putString("topicId", this@PostingFragmentArgs.topicId)
            putString("topicTitle", this@PostingFragmentArgs.topicTitle)
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PostingFragmentArgs {
            // Gives the bundle a class loader for unpacking the stored record.
            bundle.classLoader = PostingFragmentArgs::class.java.classLoader
            val __record : RecordEntity?
            if (bundle.containsKey("record")) {
                if (Parcelable::class.java.isAssignableFrom(RecordEntity::class.java) ||
                        Serializable::class.java.isAssignableFrom(RecordEntity::class.java)) {
                    __record = bundle.get("record") as RecordEntity?
                } else {
                    throw UnsupportedOperationException(RecordEntity::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A "record" key that holds null is rejected here. The topic keys have no such
                // check.
                if (__record == null) {
                    throw IllegalArgumentException("Argument \"record\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"record\" is missing and does not have an android:defaultValue")
            }
            val __topicId : String?
            if (bundle.containsKey("topicId")) {
                // A present key holding null yields a null topicId. Only a missing key throws.
                __topicId = bundle.getString("topicId")

            } else {
                throw IllegalArgumentException("Required argument \"topicId\" is missing and does not have an android:defaultValue")
            }
            val __topicTitle : String?
            if (bundle.containsKey("topicTitle")) {
                __topicTitle = bundle.getString("topicTitle")

            } else {
                throw IllegalArgumentException("Required argument \"topicTitle\" is missing and does not have an android:defaultValue")
            }
            return PostingFragmentArgs(__record, __topicId, __topicTitle)
        }
    }
}
