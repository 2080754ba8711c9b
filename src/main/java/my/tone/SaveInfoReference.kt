package my.tone

import my.tone.model.SaveInfo
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Bound reference to saveInfo, a callback taking a SaveInfo; accessors pass straight through to the
 * bridge field without caching.
 */
@Suppress("UNCHECKED_CAST")
internal class SaveInfoReference(bridge: AndroidBridge): MutablePropertyReference0(bridge) {
    override fun get(): (SaveInfo) -> Unit {
        return (receiver as AndroidBridge).saveInfo
    }

    /**
     * Only the Function1 class is verified here; a null value throws.
     */
    override fun set(value: Any?) {
        (receiver as AndroidBridge).saveInfo = value as (SaveInfo) -> Unit
    }

    override val name: String
        get() = "saveInfo"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(AndroidBridge::class.java)
    }

    override fun getSignature(): String {
        return "getSaveInfo()Lkotlin/jvm/functions/Function1;"
    }
}
