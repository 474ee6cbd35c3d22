// Types the library copies in app.mapping (MultiplexedHandler, ProfileInstallHandler) name: only the members they call.
package padding

interface InsetsListener {
    fun onApplyInsets(
        view: android.view.View,
        insets: windowinsets.WindowInsetsData,
        initialPadding: RelativePadding,
    ): windowinsets.WindowInsetsData
}

class RelativePadding(var start: Int, var top: Int, var end: Int, var bottom: Int)
