/*
 * Bound mutable property reference to one EditPostViewModel's onSelectImage callback, forwarding
 * get and set to that instance and naming its owner class and getter.
 */
package my.tone.viewmodel

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class OnSelectImageReference(receiver: EditPostViewModel) : MutablePropertyReference0(receiver) {
    override val name: String get() = "onSelectImage"

    override fun get(): Any? = (receiver as EditPostViewModel).onSelectImage

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(EditPostViewModel::class.java)

    override fun set(value: Any?) {
        (this.receiver as EditPostViewModel).onSelectImage = value as () -> Unit
    }

    /**
     * The descriptor names the JVM getter, whose return type is Function0.
     */
    override fun getSignature(): String = "getOnSelectImage()Lkotlin/jvm/functions/Function0;"
}
