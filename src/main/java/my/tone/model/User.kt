package my.tone.model

/**
 * Gson fills it from a post's "user" object; profilePhotoUrl and backgroundPhotoUrl are base URLs.
 */
data class User(
    var username: String? = null,
    var profilePhotoUrl: String? = null,
    var backgroundPhotoUrl: String? = null
)
