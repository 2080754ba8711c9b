/*
 * Carries a post id plus optional new text and target photo, all nullable.
 */
package my.tone.model

data class ModifyPost (
        var id: String? = null,
        var targetPhoto: String? = null,
        var text: String? = null
)
