package my.tone

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Bound reference to onShareAction, a callback taking a String; reads and writes always go to the
 * bridge supplied at construction.
 */
@Suppress("UNCHECKED_CAST")
internal class OnShareActionReference(bridge: AndroidBridge): MutablePropertyReference0(bridge) {
    override fun get(): (String) -> Unit {
        return (receiver as AndroidBridge).onShareAction
    }

    /**
     * The String parameter type is erased at runtime, so only the Function1 class is checked before
     * storing the value.
     */
    override fun set(value: Any?) {
        (receiver as AndroidBridge).onShareAction = value as (String) -> Unit
    }

    override val name: String
        get() = "onShareAction"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(AndroidBridge::class.java)
    }

    override fun getSignature(): String {
        return "getOnShareAction()Lkotlin/jvm/functions/Function1;"
    }
}
