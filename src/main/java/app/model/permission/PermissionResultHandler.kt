package app.model.permission

/** Receives the answer to a runtime permission request made for a screen. */
interface PermissionResultHandler {
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray)
}
