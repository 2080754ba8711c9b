/*
 * Presents the cancelCommentRecord callback of one AndroidBridge as a mutable property reference
 * whose accessors go straight to that bridge.
 */
package my.tone

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

@Suppress("UNCHECKED_CAST")
internal class CancelVoiceCommentReference(bridge: AndroidBridge): MutablePropertyReference0(bridge) {
    override fun get(): () -> Unit {
        return (receiver as AndroidBridge).cancelCommentRecord
    }

    /**
     * A null value throws at this cast, and only the Function0 class is checked before the field
     * is replaced.
     */
    override fun set(value: Any?) {
        (receiver as AndroidBridge).cancelCommentRecord = value as () -> Unit
    }

    override val name: String
        get() = "cancelCommentRecord"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(AndroidBridge::class.java)
    }

    override fun getSignature(): String {
        return "getCancelCommentRecord()Lkotlin/jvm/functions/Function0;"
    }
}
