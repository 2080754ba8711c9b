/*
 * Bound mutable property reference to one EditPostViewModel's clickModify lambda, giving
 * reflection its name, owner class, getter signature and read and write access through that
 * receiver.
 */
package my.tone.viewmodel

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class ClickModifyReference(receiver: EditPostViewModel) : MutablePropertyReference0(receiver) {
    override val name: String get() = "clickModify"

    override fun get(): Any? = (receiver as EditPostViewModel).clickModify

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(EditPostViewModel::class.java)

    /**
     * A value that is not a two-argument function throws ClassCastException before anything is
     * assigned.
     */
    override fun set(value: Any?) {
        (this.receiver as EditPostViewModel).clickModify = value as (String, String?) -> Unit
    }

    override fun getSignature(): String = "getClickModify()Lkotlin/jvm/functions/Function2;"
}
