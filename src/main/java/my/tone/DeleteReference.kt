package my.tone

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Bound reference to the bridge's delete callback; get throws while no handler has been
 * assigned.
 */
@Suppress("UNCHECKED_CAST")
internal class DeleteReference(bridge: AndroidBridge): MutablePropertyReference0(bridge) {
    override fun get(): () -> Unit {
        return (receiver as AndroidBridge).delete
    }

    /**
     * Null throws; a value that is not a Function0 throws
     * ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as AndroidBridge).delete = value as () -> Unit
    }

    override val name: String
        get() = "delete"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(AndroidBridge::class.java)
    }

    override fun getSignature(): String {
        return "getDelete()Lkotlin/jvm/functions/Function0;"
    }
}
