/*
 * Describes one post as Gson reads it from JSON, with each property bound to the key named in its
 * SerializedName. Counts and timestamps are kept as strings rather than numbers. Every field is
 * nullable, so any of them may be absent in practice. PostApiMapper copies these fields one-to-one
 * into a Post.
 */
package my.tone.remote

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import my.tone.model.User

data class PostApi(
    @Expose
    @SerializedName("id")
    var id: String?,
    @Expose
    @SerializedName("user")
    var user: User?,
    @Expose
    @SerializedName("text")
    var text: String?,
    @Expose
    @SerializedName("scope")
    var scope: String?,
    @Expose
    @SerializedName("audioUrl")
    var audioUrl: String?,
    @Expose
    @SerializedName("playCount")
    var playCount: String?,
    @Expose
    @SerializedName("likeCount")
    var likeCount: String?,
    @Expose
    @SerializedName("replyCount")
    var replyCount: String?,
    @Expose
    @SerializedName("createdAt")
    var createdAt: String?,
    @Expose
    @SerializedName("modifiedAt")
    var modifiedAt: String?,
    @Expose
    @SerializedName("like")
    var like: Boolean?,
    @Expose
    @SerializedName("play")
    var play: Boolean?,
    @Expose
    @SerializedName("timesAgo")
    var timesAgo: String?
)
