/*
 * Presents checkContactPermission, a no-argument callback on one AndroidBridge, as a mutable
 * property reference. get and set act on the bridge given at construction, and the remaining
 * members report its name, owner class and getter signature.
 */
package my.tone

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

@Suppress("UNCHECKED_CAST")
internal class GetContactsReference(bridge: AndroidBridge): MutablePropertyReference0(bridge) {
    override fun get(): () -> Unit {
        return (receiver as AndroidBridge).checkContactPermission
    }

    /**
     * Setting null throws; the Unit return type is erased, so only the Function0
     * class itself is checked.
     */
    override fun set(value: Any?) {
        (receiver as AndroidBridge).checkContactPermission = value as () -> Unit
    }

    override val name: String
        get() = "checkContactPermission"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(AndroidBridge::class.java)
    }

    /**
     * The descriptor names the JVM getter, which returns a Function0.
     */
    override fun getSignature(): String {
        return "getCheckContactPermission()Lkotlin/jvm/functions/Function0;"
    }
}
