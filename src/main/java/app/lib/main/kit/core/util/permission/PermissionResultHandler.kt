package app.lib.main.kit.core.util.permission

/** Receives the result of a permission request, as the activity's onRequestPermissionsResult gets it. */
interface PermissionResultHandler {
    fun onResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray)
}
