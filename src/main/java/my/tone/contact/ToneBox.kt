/*
 * Lists a single action, edit, tied to its title string resource.
 */
package my.tone.contact

import my.tone.R

enum class ToneBox(val string: Int) {
    EDIT(R.string.edit_file_title)
}
