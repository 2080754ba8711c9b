package my.tone

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Bound reference over completeCommentRecord on one bridge; get throws when no callback has
 * been assigned yet, which callers must handle.
 */
@Suppress("UNCHECKED_CAST")
internal class CompleteVoiceCommentReference(bridge: AndroidBridge): MutablePropertyReference0(bridge) {
    override fun get(): () -> Unit {
        return (receiver as AndroidBridge).completeCommentRecord
    }

    /**
     * Assigning null throws; anything that is not a Function0 throws
     * ClassCastException at this cast.
     */
    override fun set(value: Any?) {
        (receiver as AndroidBridge).completeCommentRecord = value as () -> Unit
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
