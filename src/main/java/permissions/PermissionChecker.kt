package permissions

import android.content.Context
import android.content.pm.PackageManager

/** Tells background work whether the app holds a permission. */
class PermissionChecker(private val context: Context) {
    fun checkPermission(permission: String): Boolean =
        context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
}
