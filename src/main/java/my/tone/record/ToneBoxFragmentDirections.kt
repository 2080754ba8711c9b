/*
 * Builds the one navigation request from the tone box screen to posting. A private NavDirections
 * pairs that action id with a Bundle holding the record and both topic values. The companion
 * factory returns it only as NavDirections.
 */
package my.tone.record

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import my.tone.R
import my.tone.record.db.RecordEntity

class ToneBoxFragmentDirections private constructor() {
  private data class ActionToneBoxFragmentToPostingFragment(
    val record: RecordEntity,
    val topicId: String?,
    val topicTitle: String?
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_toneBoxFragment_to_postingFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The branch depends only on the RecordEntity class, so every call stores the record the
      // same way. If the class is neither Parcelable nor Serializable, getArguments throws
      // UnsupportedOperationException.
      if (Parcelable::class.java.isAssignableFrom(RecordEntity::class.java)) {
        result.putParcelable("record", this.record as Parcelable)
      } else if (java.io.Serializable::class.java.isAssignableFrom(RecordEntity::class.java)) {
        result.putSerializable("record", this.record as java.io.Serializable)
      } else {
        throw UnsupportedOperationException(RecordEntity::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // The topic keys match those the record screen writes, and null values are stored as present
      // keys.
      result.putString("topicId", this.topicId)
      result.putString("topicTitle", this.topicTitle)
      return result
    }
  }

  companion object {
    fun actionToneBoxFragmentToPostingFragment(
      record: RecordEntity,
      topicId: String?,
      topicTitle: String?
    ): NavDirections = ActionToneBoxFragmentToPostingFragment(record, topicId, topicTitle)
  }
}
