package my.tone

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Bound reference to mailing, a callback taking a String; reads and writes pass straight through
 * to the given bridge's field.
 */
@Suppress("UNCHECKED_CAST")
internal class MailingReference(bridge: AndroidBridge): MutablePropertyReference0(bridge) {
    override fun get(): (String) -> Unit {
        return (receiver as AndroidBridge).mailing
    }

    /**
     * The String parameter type is erased, so a mismatched Function1 is accepted here and fails
     * only once it is invoked.
     */
    override fun set(value: Any?) {
        (receiver as AndroidBridge).mailing = value as (String) -> Unit
    }

    override val name: String
        get() = "mailing"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(AndroidBridge::class.java)
    }

    override fun getSignature(): String {
        return "getMailing()Lkotlin/jvm/functions/Function1;"
    }
}
