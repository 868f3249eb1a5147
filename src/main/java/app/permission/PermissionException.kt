package app.permission

/**
 * Reading a file failed because the app lacks the permission for it.
 */
class PermissionException(cause: Throwable) : RuntimeException(cause)
