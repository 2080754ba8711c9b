package my.tone.model

/**
 * What the page's "user" message carries: the values PreferenceManager stores.
 */
data class SaveInfo(
    var username: String? = null,
    var profilePhotoUrl: String? = null,
    var language: String? = null,
    var token: String? = null
)
