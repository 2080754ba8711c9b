/*
 * Exposes the onAppPushAuth property of one AndroidBridge as a Kotlin mutable property reference.
 * get and set forward to the bound bridge, while name, getOwner and getSignature describe the
 * property for reflection.
 */
package my.tone

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

@Suppress("UNCHECKED_CAST")
internal class AppPushAuthReference(bridge: AndroidBridge): MutablePropertyReference0(bridge) {
    override fun get(): () -> Unit {
        return (receiver as AndroidBridge).onAppPushAuth
    }

    /**
     * Null throws; a non-Function0 value throws ClassCastException, while its type
     * arguments are erased and go unchecked.
     */
    override fun set(value: Any?) {
        (receiver as AndroidBridge).onAppPushAuth = value as () -> Unit
    }

    override val name: String
        get() = "onAppPushAuth"

    /**
     * The owner is the AndroidBridge class itself, so reflection sees this property as a member of
     * that class.
     */
    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(AndroidBridge::class.java)
    }

    override fun getSignature(): String {
        return "getOnAppPushAuth()Lkotlin/jvm/functions/Function0;"
    }
}
