/*
 * Wraps a list of gesticons with an optional error message, both null by default.
 */
package my.tone.model

data class Gesticons(
    var contents: List<Gesticon>? = null,
    var error: String?=null
)
