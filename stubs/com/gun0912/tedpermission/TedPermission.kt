// Stand-in for TedPermission 2.x: checks the grants, asks for the missing ones through
// TedPermissionActivity, then reports granted or the denied list.
package com.gun0912.tedpermission

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

import androidx.core.content.ContextCompat

class TedPermission private constructor(private val context: Context) {
    private var listener: PermissionListener? = null
    private var deniedMessage: String? = null
    private var permissions: Array<out String> = emptyArray()

    companion object {
        @JvmStatic
        fun with(context: Context): TedPermission {
            return TedPermission(context)
        }
    }

    fun setPermissionListener(listener: PermissionListener): TedPermission {
        this.listener = listener
        return this
    }

    fun setDeniedMessage(deniedMessage: String?): TedPermission {
        this.deniedMessage = deniedMessage
        return this
    }

    fun setPermissions(vararg permissions: String): TedPermission {
        this.permissions = permissions
        return this
    }

    /**
     * Reports granted at once when nothing is missing; otherwise the activity asks for the missing
     * permissions and reports when the answer comes back.
     */
    fun check() {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            listener?.onPermissionGranted()
            return
        }
        val intent = TedPermissionActivity.newIntent(context, listener, deniedMessage, missing)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
