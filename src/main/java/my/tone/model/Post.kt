/*
 * Mutable holder for a post: every field is nullable and null by default, counts and timestamps
 * are kept as strings, and the later fields track playback progress, selection and comment input.
 * As an open plain class rather than a data class, it compares by reference and can be subclassed.
 */
package my.tone.model

open class Post(
        var id: String? = null,
        var user: User? = null,
        var text: String? = null,
        var scope: String? = null,
        var audioUrl: String? = null,
        var playCount: String? = null,
        var likeCount: String? = null,
        var replyCount: String? = null,
        var createdAt: String? = null,
        var modifiedAt: String? = null,
        var like: Boolean? = null,
        var play: Boolean? = null,
        var timesAgo: String? = null,
        var inputComment: String? = null,
        var error : String? = null,
        var percent : Int? = null,
        var maxDuration : Int? = null,
        var nowDuration : Int? = null,
        var isSelected : Boolean? = null
)
