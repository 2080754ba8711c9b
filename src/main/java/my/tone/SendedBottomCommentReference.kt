/*
 * Presents sendedBottomComment, a no-argument callback on one AndroidBridge, as a mutable property
 * reference. SendedBottomCommentReference2 targets the same field, so both read and write one
 * shared value per bridge.
 */
package my.tone

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

@Suppress("UNCHECKED_CAST")
internal class SendedBottomCommentReference(bridge: AndroidBridge): MutablePropertyReference0(bridge) {
    override fun get(): () -> Unit {
        return (receiver as AndroidBridge).sendedBottomComment
    }

    /**
     * Null throws; a non-Function0 value throws ClassCastException before the field
     * is changed.
     */
    override fun set(value: Any?) {
        (receiver as AndroidBridge).sendedBottomComment = value as () -> Unit
    }

    override val name: String
        get() = "sendedBottomComment"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(AndroidBridge::class.java)
    }

    /**
     * The getter descriptor ends in Function0, the JVM type of a () -> Unit value.
     */
    override fun getSignature(): String {
        return "getSendedBottomComment()Lkotlin/jvm/functions/Function0;"
    }
}
