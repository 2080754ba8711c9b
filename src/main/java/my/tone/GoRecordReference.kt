package my.tone

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Bound reference to goRecord, a callback taking two nullable Strings and returning Unit; get
 * throws when it is unset.
 */
@Suppress("UNCHECKED_CAST")
internal class GoRecordReference(bridge: AndroidBridge): MutablePropertyReference0(bridge) {
    override fun get(): (String?, String?) -> Unit {
        return (receiver as AndroidBridge).goRecord
    }

    /**
     * The cast checks only that the value is a Function2; its parameter and Unit return types
     * are not verified at this point.
     */
    override fun set(value: Any?) {
        (receiver as AndroidBridge).goRecord = value as (String?, String?) -> Unit
    }

    override val name: String
        get() = "goRecord"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(AndroidBridge::class.java)
    }

    override fun getSignature(): String {
        return "getGoRecord()Lkotlin/jvm/functions/Function2;"
    }
}
