package my.tone

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Bound reference to onFacebookOAuth on the bridge passed in; every read or write goes to that
 * instance, and reading it while unset throws.
 */
@Suppress("UNCHECKED_CAST")
internal class FacebookOAuthReference(bridge: AndroidBridge): MutablePropertyReference0(bridge) {
    override fun get(): () -> Unit {
        return (receiver as AndroidBridge).onFacebookOAuth
    }

    /**
     * A null value throws; a value of any other function arity throws
     * ClassCastException at this point.
     */
    override fun set(value: Any?) {
        (receiver as AndroidBridge).onFacebookOAuth = value as () -> Unit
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
