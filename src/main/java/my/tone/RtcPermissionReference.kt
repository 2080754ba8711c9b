package my.tone

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Bound reference to rtcPermission on one bridge; accessors read the live field each time, and
 * get throws while no handler is installed.
 */
@Suppress("UNCHECKED_CAST")
internal class RtcPermissionReference(bridge: AndroidBridge): MutablePropertyReference0(bridge) {
    override fun get(): () -> Unit {
        return (receiver as AndroidBridge).rtcPermission
    }

    /**
     * Null throws; values of other function arities throw ClassCastException at this
     * cast.
     */
    override fun set(value: Any?) {
        (receiver as AndroidBridge).rtcPermission = value as () -> Unit
    }

    override val name: String
        get() = "rtcPermission"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(AndroidBridge::class.java)
    }

    override fun getSignature(): String {
        return "getRtcPermission()Lkotlin/jvm/functions/Function0;"
    }
}
