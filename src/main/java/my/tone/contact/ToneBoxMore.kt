/*
 * Three actions, edit title, delete and share, each paired with a display string resource.
 */
package my.tone.contact

import my.tone.R

enum class ToneBoxMore(val ui: Int) {
    EDIT_TITLE(R.string.edit_file_title)
    , DELETE(R.string.delete)
    , SHARE(R.string.share)
}
