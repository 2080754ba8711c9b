package my.tone

import my.tone.model.VoiceComment
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Bound reference to voiceComment, a callback taking a VoiceComment; the receiver cast throws if the
 * bound object is not an AndroidBridge.
 */
@Suppress("UNCHECKED_CAST")
internal class VoiceCommentReference(bridge: AndroidBridge): MutablePropertyReference0(bridge) {
    override fun get(): (VoiceComment) -> Unit {
        return (receiver as AndroidBridge).voiceComment
    }

    /**
     * The VoiceComment parameter type is erased, so a mismatched Function1 is accepted here and fails
     * only when called.
     */
    override fun set(value: Any?) {
        (receiver as AndroidBridge).voiceComment = value as (VoiceComment) -> Unit
    }

    override val name: String
        get() = "voiceComment"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(AndroidBridge::class.java)
    }

    override fun getSignature(): String {
        return "getVoiceComment()Lkotlin/jvm/functions/Function1;"
    }
}
