package my.tone.model

/**
 * One address-book entry as sent to the page; the JSON keys are name and phone.
 */
data class ContactInfo(
    var name: String? = null,
    var phone: String? = null
)
