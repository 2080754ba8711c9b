/*
 * Builds navigation requests that leave the record screen. Each private NavDirections class pairs
 * a fixed action id with a Bundle of its constructor values. The companion factories return these
 * only as NavDirections, so callers never touch the concrete classes. Both actions write "topicId"
 * and "topicTitle", the keys ToneBoxFragmentArgs.fromBundle reads back. The posting action also
 * stores the record under "record".
 */
package my.tone.record

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import my.tone.R
import my.tone.record.db.RecordEntity

/**
 * The private constructor leaves the companion factories as the only way in.
 */
class RecordFragmentDirections private constructor() {
  private data class ActionRecordFragmentToToneBoxFragment(
    val topicId: String?,
    val topicTitle: String?
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_recordFragment_to_toneBoxFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // A null topic is still stored under its key, so fromBundle's containsKey checks pass and it
      // reads null back.
      result.putString("topicId", this.topicId)
      result.putString("topicTitle", this.topicTitle)
      return result
    }
  }

  private data class ActionRecordFragmentToPostingFragment(
    val record: RecordEntity,
    val topicId: String?,
    val topicTitle: String?
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_recordFragment_to_postingFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The test is on the RecordEntity class, not the instance, so every call takes the same
      // branch. If the class implements neither interface, getArguments throws at navigation time.
      if (Parcelable::class.java.isAssignableFrom(RecordEntity::class.java)) {
        result.putParcelable("record", this.record as Parcelable)
      } else if (java.io.Serializable::class.java.isAssignableFrom(RecordEntity::class.java)) {
        result.putSerializable("record", this.record as java.io.Serializable)
      } else {
        throw UnsupportedOperationException(RecordEntity::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putString("topicId", this.topicId)
      result.putString("topicTitle", this.topicTitle)
      return result
    }
  }

  companion object {
    fun actionRecordFragmentToToneBoxFragment(topicId: String?, topicTitle: String?): NavDirections
        = ActionRecordFragmentToToneBoxFragment(topicId, topicTitle)

    fun actionRecordFragmentToPostingFragment(
      record: RecordEntity,
      topicId: String?,
      topicTitle: String?
    ): NavDirections = ActionRecordFragmentToPostingFragment(record, topicId, topicTitle)
  }
}
