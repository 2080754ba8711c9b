/*
 * Wraps callBackgroundPlay on one AndroidBridge as a mutable property reference. The property is a
 * callback taking a Boolean, and get and set read and write it on the bound bridge.
 */
package my.tone

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

@Suppress("UNCHECKED_CAST")
internal class BackgroundPlayReference(bridge: AndroidBridge): MutablePropertyReference0(bridge) {
    override fun get(): (Boolean) -> Unit {
        return (receiver as AndroidBridge).callBackgroundPlay
    }

    /**
     * A null value throws here; the cast checks only the Function1 class, since the Boolean
     * parameter type is erased.
     */
    override fun set(value: Any?) {
        (receiver as AndroidBridge).callBackgroundPlay = value as (Boolean) -> Unit
    }

    override val name: String
        get() = "callBackgroundPlay"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(AndroidBridge::class.java)
    }

    override fun getSignature(): String {
        return "getCallBackgroundPlay()Lkotlin/jvm/functions/Function1;"
    }
}
