// Stand-in for TedPermission 2.x: the listener that hears whether the asked permissions were granted.
package com.gun0912.tedpermission

interface PermissionListener {
    fun onPermissionGranted()

    fun onPermissionDenied(deniedPermissions: MutableList<String>?)
}
