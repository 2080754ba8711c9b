package my.tone

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Bound reference over completeCommentRecord on one bridge; get returns null when no callback has
 * been assigned yet, which callers must handle.
 */
@Suppress("UNCHECKED_CAST")
internal class CompleteVoiceCommentReference(bridge: AndroidBridge): MutablePropertyReference0(bridge) {
    override fun get(): Function0<Unit>? {
        return (receiver as AndroidBridge).completeCommentRecord
    }

    /**
     * Assigning null is allowed and clears the callback; anything that is not a Function0 throws
     * ClassCastException at this cast.
     */
    override fun set(value: Any?) {
        (receiver as AndroidBridge).completeCommentRecord = value as Function0<Unit>?
    }

    override val name: String
        get() = "completeCommentRecord"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(AndroidBridge::class.java)
    }

    override fun getSignature(): String {
        return "getCompleteCommentRecord()Lkotlin/jvm/functions/Function0;"
    }
}
