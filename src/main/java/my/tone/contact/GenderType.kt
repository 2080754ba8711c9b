/*
 * Pairs each gender choice with its one-letter server code and display string resource.
 */
package my.tone.contact

import my.tone.R

enum class GenderType(val server: String, val ui: Int) {
    MALE("M", R.string.male),
    FEMALE("F", R.string.female),
    NON("N", R.string.non_binary)
}
