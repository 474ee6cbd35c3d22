package app.context

import android.content.Context

/** The application context the graph hands out. */
class ContextModule(val context: Context)
