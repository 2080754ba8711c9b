/*
 * Wraps swipeRefresh, a callback on one AndroidBridge that takes a Boolean, as a mutable property
 * reference. get and set forward to that bridge, and the other members report the property's name,
 * owner and getter signature.
 */
package my.tone

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

@Suppress("UNCHECKED_CAST")
internal class SwipeRefreshReference(bridge: AndroidBridge): MutablePropertyReference0(bridge) {
    override fun get(): (Boolean) -> Unit {
        return (receiver as AndroidBridge).swipeRefresh
    }

    /**
     * Null throws; since the Boolean type is erased, only the Function1 class is checked.
     */
    override fun set(value: Any?) {
        (receiver as AndroidBridge).swipeRefresh = value as (Boolean) -> Unit
    }

    override val name: String
        get() = "swipeRefresh"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(AndroidBridge::class.java)
    }

    override fun getSignature(): String {
        return "getSwipeRefresh()Lkotlin/jvm/functions/Function1;"
    }
}
