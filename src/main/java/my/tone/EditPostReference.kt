package my.tone

import my.tone.model.PostInfo
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Bound reference to actionEditor, a callback taking a PostInfo; the class name and the property
 * name differ, so search by property when tracing uses.
 */
@Suppress("UNCHECKED_CAST")
internal class EditPostReference(bridge: AndroidBridge): MutablePropertyReference0(bridge) {
    override fun get(): (PostInfo) -> Unit {
        return (receiver as AndroidBridge).actionEditor
    }

    /**
     * The cast checks only the Function1 class; the PostInfo argument type is erased and is not
     * verified when the value is stored.
     */
    override fun set(value: Any?) {
        (receiver as AndroidBridge).actionEditor = value as (PostInfo) -> Unit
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
