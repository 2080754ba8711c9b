// Stand-in for the Naver ID login SDK's internal ReflectionConstructor: parse(class, target, json)
// sets the class's own declared fields on target from the JSON values of the same names.
package com.navercorp.naverid.internal.network.parser

import com.navercorp.naverid.internal.log.Logger

import java.lang.reflect.Field
import java.lang.reflect.Modifier

import org.json.JSONObject

object ReflectionConstructor {
    private const val TAG = "ReflectionConstructor"

    /**
     * Static and synthetic fields are skipped. A missing key, or a value that does not convert to
     * the field's type, leaves the field as it was; JSON null clears a non-primitive field.
     */
    @JvmStatic
    fun parse(c: Class<*>?, target: Any?, json: JSONObject?) {
        if (c == null || target == null || json == null) return
        for (field in c.declaredFields) {
            if (Modifier.isStatic(field.modifiers) || field.isSynthetic) continue
            if (!json.has(field.name)) continue
            try {
                set(field, target, json.opt(field.name))
            } catch (e: Exception) {
                Logger.e(TAG, e)
            }
        }
    }

    private fun set(field: Field, target: Any, raw: Any?) {
        val type = field.type
        field.isAccessible = true
        if (raw == null || raw == JSONObject.NULL) {
            if (!type.isPrimitive) field.set(target, null)
            return
        }
        val value: Any? = when (type) {
            String::class.java -> raw.toString()
            Int::class.javaPrimitiveType, Int::class.javaObjectType -> number(raw)?.toInt()
            Long::class.javaPrimitiveType, Long::class.javaObjectType -> number(raw)?.toLong()
            Double::class.javaPrimitiveType, Double::class.javaObjectType -> number(raw)?.toDouble()
            Float::class.javaPrimitiveType, Float::class.javaObjectType -> number(raw)?.toFloat()
            Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType ->
                raw as? Boolean ?: raw.toString().toBooleanStrictOrNull()
            else -> if (type.isInstance(raw)) raw else null
        }
        if (value != null) field.set(target, value)
    }

    private fun number(raw: Any): Number? {
        return raw as? Number ?: raw.toString().trim().let { it.toLongOrNull() ?: it.toDoubleOrNull() }
    }
}
