/*
 * Bound mutable property reference to the showError callback of one EditPostViewModel, forwarding
 * reads and writes to that receiver's lateinit field.
 */
package my.tone.viewmodel

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class ShowErrorReference(receiver: EditPostViewModel) : MutablePropertyReference0(receiver) {
    override val name: String get() = "showError"

    override fun get(): Any? = (receiver as EditPostViewModel).showError

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(EditPostViewModel::class.java)

    /**
     * Only a one-argument function passes the cast; the String parameter type is not checked at
     * runtime.
     */
    override fun set(value: Any?) {
        (this.receiver as EditPostViewModel).showError = value as (String) -> Unit
    }

    override fun getSignature(): String = "getShowError()Lkotlin/jvm/functions/Function1;"
}
