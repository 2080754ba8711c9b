/*
 * Holds an image url and a nullable selection flag that defaults to false.
 */
package my.tone.model

data class Gesticon(
    var url: String?,
    var isSelected: Boolean? = false
)
