/*
 * Follows the contacts helper's pattern for recording, asking for audio recording and external
 * storage writing together and reporting whether both are granted.
 */
package my.tone.contact

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager

import androidx.core.content.ContextCompat

import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.TedPermission

import my.tone.R

class RequirePermission {
    companion object {
        fun newInstance(): RequirePermission {
            return RequirePermission()
        }
    }

    /**
     * Requests both permissions in one TedPermission check, so the listener gets a single combined
     * result; on denial the recording permission message is shown.
     */
    fun checkPermission(context: Context, listener: PermissionListener) {
        TedPermission.with(context)
            .setPermissionListener(listener)
            .setDeniedMessage(context.getString(R.string.recording_permission))
            .setPermissions(
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .check()
    }

    /**
     * True only when both permissions are granted; if RECORD_AUDIO is missing, the storage check
     * is skipped by short-circuit evaluation.
     */
    fun isAllowPermission(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.RECORD_AUDIO
        ) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
    }
}
