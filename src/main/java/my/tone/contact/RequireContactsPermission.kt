/*
 * Requests and checks permission to read contacts through TedPermission. checkPermission shows the
 * prompt and reports the result to the caller's listener, with a denial message taken from
 * resources. isAllowPermission only reads the current grant state and shows no prompt.
 */
package my.tone.contact

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager

import androidx.core.content.ContextCompat

import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.TedPermission

import my.tone.R

class RequireContactsPermission {
    companion object {
        fun newInstance(): RequireContactsPermission {
            return RequireContactsPermission()
        }
    }

    fun checkPermission(context: Context, listener: PermissionListener) {
        TedPermission.with(context)
            .setPermissionListener(listener)
            .setDeniedMessage(context.getString(R.string.contracts_permission))
            .setPermissions(
                Manifest.permission.READ_CONTACTS
            )
            .check()
    }

    /**
     * Returns true only when READ_CONTACTS is already granted; nothing is requested here.
     */
    fun isAllowPermission(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.READ_CONTACTS
        ) == PackageManager.PERMISSION_GRANTED
    }
}
