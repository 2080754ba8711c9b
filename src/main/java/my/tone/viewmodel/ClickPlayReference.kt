/*
 * Bound mutable property reference to the clickPlay lambda of one EditPostViewModel, reporting its
 * name, owner class and getter signature and reading or replacing it through that receiver.
 */
package my.tone.viewmodel

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class ClickPlayReference(receiver: EditPostViewModel) : MutablePropertyReference0(receiver) {
    override val name: String get() = "clickPlay"

    /**
     * Reading before clickPlay is assigned throws, because the field is lateinit.
     */
    override fun get(): Any? = (receiver as EditPostViewModel).clickPlay

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(EditPostViewModel::class.java)

    override fun set(value: Any?) {
        (this.receiver as EditPostViewModel).clickPlay = value as () -> Unit
    }

    override fun getSignature(): String = "getClickPlay()Lkotlin/jvm/functions/Function0;"
}
