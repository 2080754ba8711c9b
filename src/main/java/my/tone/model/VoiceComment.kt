package my.tone.model

/** The page's "voiceRecord" message; duration is the longest recording in seconds. */
data class VoiceComment(
    val id: String? = null,
    val duration: Float? = null,
    val backgroundCloseable: Boolean? = null,
    val readyText: String? = null,
    val progressText: String? = null,
    val endText: String? = null,
    val completeButtonText: String? = null,
    val closeable: Boolean = false,
    val type: String? = null
)
