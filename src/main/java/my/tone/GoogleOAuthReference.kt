/*
 * Exposes onGoogleOAuth, a no-argument callback held on one AndroidBridge, as a mutable property
 * reference. get and set forward to that bridge, and the other members describe the property to
 * reflection.
 */
package my.tone

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

@Suppress("UNCHECKED_CAST")
internal class GoogleOAuthReference(bridge: AndroidBridge): MutablePropertyReference0(bridge) {
    override fun get(): () -> Unit {
        return (receiver as AndroidBridge).onGoogleOAuth
    }

    /**
     * Null throws; anything other than a Function0 fails with ClassCastException here
     * rather than at invocation.
     */
    override fun set(value: Any?) {
        (receiver as AndroidBridge).onGoogleOAuth = value as () -> Unit
    }

    override val name: String
        get() = "onGoogleOAuth"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(AndroidBridge::class.java)
    }

    /**
     * The getter descriptor takes no parameters and returns a Function0, matching the type used in
     * get and set.
     */
    override fun getSignature(): String {
        return "getOnGoogleOAuth()Lkotlin/jvm/functions/Function0;"
    }
}
