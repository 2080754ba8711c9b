// Stand-in for TedPermission 2.x: the screen-less activity that asks for the missing permissions,
// reports the answer to the waiting listener, shows the denied message and finishes.
package com.gun0912.tedpermission

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.Toast

import androidx.core.app.ActivityCompat

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

class TedPermissionActivity : Activity() {
    companion object {
        private const val EXTRA_REQUEST_ID = "request_id"
        private const val EXTRA_PERMISSIONS = "permissions"
        private const val EXTRA_DENIED_MESSAGE = "denied_message"
        private const val REQUEST_CODE = 10

        // Listeners wait here, keyed by request id, until their activity has an answer.
        private val listeners = ConcurrentHashMap<Int, PermissionListener>()
        private val nextId = AtomicInteger()

        fun newIntent(context: Context, listener: PermissionListener?, deniedMessage: String?,
                      permissions: List<String>): Intent {
            val id = nextId.incrementAndGet()
            if (listener != null) listeners[id] = listener
            return Intent(context, TedPermissionActivity::class.java)
                .putExtra(EXTRA_REQUEST_ID, id)
                .putExtra(EXTRA_PERMISSIONS, permissions.toTypedArray())
                .putExtra(EXTRA_DENIED_MESSAGE, deniedMessage)
        }
    }

    private var requestId = 0
    private var permissions: Array<String> = emptyArray()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestId = intent.getIntExtra(EXTRA_REQUEST_ID, 0)
        permissions = intent.getStringArrayExtra(EXTRA_PERMISSIONS) ?: emptyArray()
        if (permissions.isEmpty()) {
            report(emptyList())
            return
        }
        if (savedInstanceState == null) {
            ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != REQUEST_CODE) return
        // An interrupted request comes back with empty arrays: everything asked counts as denied.
        val denied = if (permissions.isEmpty()) {
            this.permissions.toList()
        } else {
            permissions.filterIndexed { i, _ ->
                grantResults.getOrNull(i) != PackageManager.PERMISSION_GRANTED
            }
        }
        report(denied)
    }

    override fun onDestroy() {
        // Closed before an answer came: the listener still hears a denial.
        if (isFinishing && listeners.containsKey(requestId)) report(permissions.toList())
        super.onDestroy()
    }

    private fun report(denied: List<String>) {
        val listener = listeners.remove(requestId)
        if (denied.isEmpty()) {
            listener?.onPermissionGranted()
        } else {
            val message = intent.getStringExtra(EXTRA_DENIED_MESSAGE)
            // This stub shows the denied message as a toast; TedPermission shows it in a dialog
            // with a button to the app settings.
            if (!message.isNullOrEmpty()) Toast.makeText(this, message, Toast.LENGTH_LONG).show()
            listener?.onPermissionDenied(denied.toMutableList())
        }
        if (!isFinishing) finish()
    }
}
