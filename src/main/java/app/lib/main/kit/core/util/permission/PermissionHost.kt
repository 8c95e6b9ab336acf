package app.lib.main.kit.core.util.permission

/** A screen that asks for a permission keeps the handler of the pending request here. */
interface PermissionHost {
    var permissionHandler: PermissionResultHandler?
}
