/*
 * Exposes onNaverOAuth on one AndroidBridge as a mutable property reference. get and set forward
 * to that bridge, and name, getOwner and getSignature describe the property for reflection.
 */
package my.tone

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

@Suppress("UNCHECKED_CAST")
internal class NaverOAuthReference(bridge: AndroidBridge): MutablePropertyReference0(bridge) {
    /**
     * The receiver is the bridge passed to the constructor, cast back from the base class's
     * untyped field.
     */
    override fun get(): () -> Unit {
        return (receiver as AndroidBridge).onNaverOAuth
    }

    /**
     * Null throws; a value that is not a Function0 throws
     * ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as AndroidBridge).onNaverOAuth = value as () -> Unit
    }

    override val name: String
        get() = "onNaverOAuth"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(AndroidBridge::class.java)
    }

    override fun getSignature(): String {
        return "getOnNaverOAuth()Lkotlin/jvm/functions/Function0;"
    }
}
