package my.tone

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Bound reference to actionEditor, a callback taking a String; the class name and the property
 * name differ, so search by property when tracing uses.
 */
@Suppress("UNCHECKED_CAST")
internal class EditPostReference(bridge: AndroidBridge): MutablePropertyReference0(bridge) {
    override fun get(): Function1<String, Unit>? {
        return (receiver as AndroidBridge).actionEditor
    }

    /**
     * The cast checks only the Function1 class; the String argument type is erased and is not
     * verified when the value is stored.
     */
    override fun set(value: Any?) {
        (receiver as AndroidBridge).actionEditor = value as Function1<String, Unit>?
    }

    override val name: String
        get() = "actionEditor"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(AndroidBridge::class.java)
    }

    override fun getSignature(): String {
        return "getActionEditor()Lkotlin/jvm/functions/Function1;"
    }
}
