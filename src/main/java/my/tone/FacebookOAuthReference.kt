package my.tone

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Bound reference to onFacebookOAuth on the bridge passed in; every read or write goes to that
 * instance, and a null result means unset.
 */
@Suppress("UNCHECKED_CAST")
internal class FacebookOAuthReference(bridge: AndroidBridge): MutablePropertyReference0(bridge) {
    override fun get(): Function0<Unit>? {
        return (receiver as AndroidBridge).onFacebookOAuth
    }

    /**
     * A null value clears the callback; a value of any other function arity throws
     * ClassCastException at this point.
     */
    override fun set(value: Any?) {
        (receiver as AndroidBridge).onFacebookOAuth = value as Function0<Unit>?
    }

    override val name: String
        get() = "onFacebookOAuth"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(AndroidBridge::class.java)
    }

    override fun getSignature(): String {
        return "getOnFacebookOAuth()Lkotlin/jvm/functions/Function0;"
    }
}
