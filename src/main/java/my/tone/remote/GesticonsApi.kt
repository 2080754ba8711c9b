/*
 * Holds a gesticon response whose contents key carries the item list.
 */
package my.tone.remote

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GesticonsApi(
    @Expose
    @SerializedName("contents")
    var contents: List<GesticonRemote>
)
