/*
 * Exposes startCommentRecord, a no-argument callback on one AndroidBridge, as a mutable property
 * reference whose get and set forward to that bridge.
 */
package my.tone

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Bound reference to startCommentRecord on one bridge; get throws while recording has no
 * start handler installed.
 */
@Suppress("UNCHECKED_CAST")
internal class StartCommentRecordReference(bridge: AndroidBridge): MutablePropertyReference0(bridge) {
    override fun get(): () -> Unit {
        return (receiver as AndroidBridge).startCommentRecord
    }

    /**
     * Null throws at this cast, and any value that is not a Function0 throws ClassCastException
     * before the field changes.
     */
    override fun set(value: Any?) {
        (receiver as AndroidBridge).startCommentRecord = value as () -> Unit
    }

    override val name: String
        get() = "startCommentRecord"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(AndroidBridge::class.java)
    }

    override fun getSignature(): String {
        return "getStartCommentRecord()Lkotlin/jvm/functions/Function0;"
    }
}
