package app.model.permission

/**
 * An activity that hands the results of runtime permission requests to the handler registered
 * with it; null unregisters.
 */
interface PermissionHost {
    fun getSearchListener(): PermissionResultHandler?

    fun setSearchListener(permissionResultHandler: PermissionResultHandler?)
}
