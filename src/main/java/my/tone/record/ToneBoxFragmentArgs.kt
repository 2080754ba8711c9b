/*
 * Carries the two topic values into the tone box screen. toBundle writes both keys, and fromBundle
 * reads them back, requiring each key to exist even when its value is null.
 */
package my.tone.record

import android.os.Bundle
import androidx.navigation.NavArgs

data class ToneBoxFragmentArgs(
  val topicId: String?,
  val topicTitle: String?
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("topicId", this.topicId)
    result.putString("topicTitle", this.topicTitle)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ToneBoxFragmentArgs {
      bundle.setClassLoader(ToneBoxFragmentArgs::class.java.classLoader)
      // Only a missing key throws; a key stored as null passes containsKey and yields null. For
      // example, a Bundle holding topicId but not topicTitle fails on the second check.
      val __topicId : String?
      if (bundle.containsKey("topicId")) {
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
      return ToneBoxFragmentArgs(__topicId, __topicTitle)
    }
  }
}
