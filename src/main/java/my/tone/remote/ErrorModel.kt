package my.tone.remote

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The JSON error body of a failed API call. errors carries any extra detail the server adds.
 */
data class ErrorModel(
    @Expose
    @SerializedName("code")
    var code: String?,
    @Expose
    @SerializedName("message")
    var message: String?,
    @Expose
    @SerializedName("errors")
    var errors: Any?
)
