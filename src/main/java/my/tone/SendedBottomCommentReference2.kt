/*
 * Exposes the same sendedBottomComment field as SendedBottomCommentReference, as a second mutable
 * property reference with identical name, owner and signature. get and set forward to the bound
 * AndroidBridge.
 */
package my.tone

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * The cast in set cannot verify the erased Unit return type, so the warning it raises is
 * suppressed.
 */
@Suppress("UNCHECKED_CAST")
internal class SendedBottomCommentReference2(bridge: AndroidBridge): MutablePropertyReference0(bridge) {
    override fun get(): () -> Unit {
        return (receiver as AndroidBridge).sendedBottomComment
    }

    /**
     * Writing a value here replaces the callback for the other reference to this field as well.
     */
    override fun set(value: Any?) {
        (receiver as AndroidBridge).sendedBottomComment = value as () -> Unit
    }

    override val name: String
        get() = "sendedBottomComment"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(AndroidBridge::class.java)
    }

    override fun getSignature(): String {
        return "getSendedBottomComment()Lkotlin/jvm/functions/Function0;"
    }
}
