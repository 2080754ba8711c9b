/*
 * Holds one gesticon item that Gson reads from the url key.
 */
package my.tone.remote

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GesticonRemote(
    @Expose
    @SerializedName("url")
    var url: String?
)
