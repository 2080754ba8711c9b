package my.tone

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Although the class is named for photo editing, it reads and writes
 * AndroidBridge.checkPermission, a two-argument callback taking a Boolean and a String.
 */
@Suppress("UNCHECKED_CAST")
internal class EditPhotoReference(bridge: AndroidBridge): MutablePropertyReference0(bridge) {
    override fun get(): (Boolean, String) -> Unit {
        return (receiver as AndroidBridge).checkPermission
    }

    override fun set(value: Any?) {
        (receiver as AndroidBridge).checkPermission = value as (Boolean, String) -> Unit
    }

    override val name: String
        get() = "checkPermission"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(AndroidBridge::class.java)
    }

    /**
     * This signature must stay in step with the name property; both identify checkPermission, not
     * anything named after photos.
     */
    override fun getSignature(): String {
        return "getCheckPermission()Lkotlin/jvm/functions/Function2;"
    }
}
