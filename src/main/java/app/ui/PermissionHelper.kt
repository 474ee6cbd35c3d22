package app.ui

import android.content.Context

/** Gives view models the context their permission checks need. */
class PermissionHelper(val context: Context)
