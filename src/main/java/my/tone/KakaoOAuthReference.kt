package my.tone

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Bound reference to onKakaoOAuth on one bridge instance; get throws when no handler has
 * been installed for that bridge.
 */
@Suppress("UNCHECKED_CAST")
internal class KakaoOAuthReference(bridge: AndroidBridge): MutablePropertyReference0(bridge) {
    override fun get(): () -> Unit {
        return (receiver as AndroidBridge).onKakaoOAuth
    }

    /**
     * Only the Function0 class is checked at runtime, and null throws, leaving the bridge
     * with its old handler.
     */
    override fun set(value: Any?) {
        (receiver as AndroidBridge).onKakaoOAuth = value as () -> Unit
    }

    override val name: String
        get() = "onKakaoOAuth"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(AndroidBridge::class.java)
    }

    override fun getSignature(): String {
        return "getOnKakaoOAuth()Lkotlin/jvm/functions/Function0;"
    }
}
