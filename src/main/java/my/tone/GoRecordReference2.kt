/*
 * Binds the goRecord property of one AndroidBridge, a callback taking two nullable Strings, as a
 * mutable property reference. It reads and writes the same field as GoRecordReference and reports
 * the same name and signature.
 */
package my.tone

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

@Suppress("UNCHECKED_CAST")
internal class GoRecordReference2(bridge: AndroidBridge): MutablePropertyReference0(bridge) {
    /**
     * Each call reads the current field value.
     */
    override fun get(): (String?, String?) -> Unit {
        return (receiver as AndroidBridge).goRecord
    }

    /**
     * A new value replaces goRecord for every reference bound to this bridge, not just this one.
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
