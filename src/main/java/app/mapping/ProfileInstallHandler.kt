/*
 * Gathers unrelated callbacks in one class, where kind picks the branch in supply, create,
 * initRetriever and initExtractor and every other member behaves the same for each kind. The
 * stack-trace trimmer collapses repeated loops, the result handler maps install codes to log
 * labels, and the insets listener adds window insets to a padding object. The companion holds
 * static helpers for view-model creation, path parsing and travel-row mapping, and the instance
 * methods toTravelEntity and toTravelEntities forward to the last of these.
 */
package app.mapping

import com.google.android.gms.internal.measurement.zzpb
import com.google.android.gms.internal.play_billing.zzlk
import com.cyrotia.data.local.database.dto.TravelDbEntity
import com.cyrotia.domain.entity.TravelEntity
import country.toDisplayName

class ProfileInstallHandler(val kind: Int): functions.Transform,    media.MediaSourceInitializer,    stacktrace.TrimmingStrategy, padding.InsetsListener, analytics.EventLogger, applifecycle.ListenerHost, pools.ObjectFactory, events.EventListener, applifecycle.ListenerRegistry, cache.CacheListener,
    profile.DiagnosticsHandler, viewmodel.ResultHandler, ValueSupplier {
    fun toTravelEntity(from: TravelDbEntity) = Companion.toTravelEntity(from)

    fun toTravelEntities(from: List<TravelDbEntity>) = Companion.toTravelEntities(from)

    /**
     * Any argument that is not a zzlk fails the cast with ClassCastException.
     */
    override fun apply(p1: kotlin.Any?): kotlin.Any? {
        return (p1 as zzlk).zzh()
    }

    companion object {
        @JvmStatic
        fun createViewModel(
            owner: androidx.lifecycle.i0_2, factory: androidx.lifecycle.e0_2,
        ): androidx.lifecycle.g0_2 {
            // Creation data comes from owner.f() only when owner is a j; otherwise the shared
            // empty instance is passed.
            val extras: viewmodel.CreationData = if (owner is androidx.lifecycle.j) {
                owner.f()
            } else {
                viewmodel.EmptyCreationData.instance
            }
            return androidx.lifecycle.g0_2(owner.h(), factory, extras)
        }

        @JvmStatic
        fun toPath(readAsJvm: String, normalize: Boolean): pathio.FilePath {
            // The text is written into a byte buffer for the path parser to read, and normalize is
            // passed straight through.
            val buffer = pathio.ByteBuffer()
            buffer.writeText(readAsJvm)
            return pathinternal.PathParsing.toPath(buffer, normalize)
        }

        @JvmStatic
        fun fileToPath(readAsJvm: java.io.File): pathio.FilePath {
            return toPath(readAsJvm.toString(), normalize = false)
        }

        /**
         * Every field is copied one-to-one except countryName, which is derived from countryCode.
         */
        fun toTravelEntity(from: TravelDbEntity) =
            TravelEntity(
                id = from.id,
                countryCode = from.countryCode,
                countryName = from.countryCode.toDisplayName(),
                arrivalDate = from.arrivalDate,
                departureDate = from.departureDate,
                arrivalTicketUri = from.arrivalTicketUri,
                departureTicketUri = from.departureTicketUri,
            )
        fun toTravelEntities(from: List<TravelDbEntity>) =
            from.map { toTravelEntity(it) }
        @JvmStatic
        fun isNotClassFile(path: pathio.FilePath): Boolean {
            // Returns false only for file names ending in .class; the true argument is passed on
            // to endsWith.
            return !strings.StringChecks.endsWith(path.fileName(), ".class", true)
        }
    }

    /**
     * Calls onStart at once instead of storing the listener, so removeListener has nothing to
     * undo.
     */
    override fun addListener(p: applifecycle.StartListener){
        p.onStart()
    }

    override fun onApplyInsets(
        view: android.view.View,
        insets: windowinsets.WindowInsetsData,
        initialPadding: padding.RelativePadding,
    ): windowinsets.WindowInsetsData {

        // initialPadding is changed in place, so the caller's object ends up holding the summed
        // values. Start and end follow layout direction: in RTL with left 10 and right 20, start
        // grows by 20 and end by 10, while top stays unchanged.
        initialPadding.bottom += insets.bottom()
        val isRtl = view.layoutDirection == android.view.View.LAYOUT_DIRECTION_RTL
        val leftInset = insets.left()
        val rightInset = insets.right()
        initialPadding.start += if (isRtl) rightInset else leftInset
        initialPadding.end += if (isRtl) leftInset else rightInset
        view.setPaddingRelative(
            initialPadding.start,
            initialPadding.top,
            initialPadding.end,
            initialPadding.bottom
        )
        // The insets are returned as received, not consumed.
        return insets
    }

    override fun onResult(code: kotlin.Int, p1: java.io.Serializable?) {
        // Code 9 and any unknown code log an empty message.
        val message = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Codes 6, 7 and 8 come with the failure that caused them.
        if (code != 6 && code != 7 && code != 8) {
            android.util.Log.d("ProfileInstaller", message)
            return
        }
        // p1 must be a Throwable or null here, or the cast throws.
        android.util.Log.e("ProfileInstaller", message, p1 as Throwable?)
    }

    override fun removeListener(p1: applifecycle.StartListener) {

    }

    override fun supply(): kotlin.Any? {

        // Kind 0 narrows its result with toInt; every other kind returns zzau's result unchanged.
        return when(kind){
            0 -> {
                zzpb.zzp().toInt()
            }
            else -> {
                zzpb.zzau()
            }
        }
    }

    /**
     * Each frame is added once, unless the stretch since its last occurrence repeats starting at
     * it. Such a stretch is copied as one unit while fewer than ten copies of the run are in the
     * output, and skipped otherwise. Two frames repeated 15 times therefore become 20 frames: the
     * first pair, then nine collapsed copies.
     */
    override fun trim(elements: Array<StackTraceElement?>): Array<StackTraceElement?> {
        // Last index at which each frame was seen.
        val haveSeen = HashMap<StackTraceElement?, Int>()
        val flattenedFrames = arrayOfNulls<StackTraceElement>(elements.size)
        // Occurrences of the current repeated run; repeats past ten are dropped.
        var loopCount = 1
        var size = 0
        var i = 0
        while (i < elements.size) {
            val frame: StackTraceElement? = elements[i]
            val previousIndex: Int? = haveSeen[frame]
            var lastIndex = i
            var collapsed = false
            if (previousIndex != null) {
                val loopLength = i - previousIndex
                // The repeat must fit before the end of the array, which also keeps elements[i +
                // j] in range.
                if (i + loopLength <= elements.size) {
                    var foundRepeat = true
                    for (j in 0 until loopLength) {
                        if (elements[previousIndex + j] != elements[i + j]) {
                            foundRepeat = false
                            break
                        }
                    }
                    if (foundRepeat) {
                        if (loopCount < 10) {
                            System.arraycopy(elements, i, flattenedFrames, size, loopLength)
                            size += loopLength
                            loopCount++
                        }
                        lastIndex = loopLength - 1 + i
                        collapsed = true
                    }
                }
            }
            // A frame outside a repeat restarts the count, so a later loop gets its own ten
            // copies.
            if (!collapsed) {
                flattenedFrames[size] = elements[i]
                size++
                loopCount = 1
            }
            haveSeen[frame] = i
            i = lastIndex + 1
        }

        val result = arrayOfNulls<StackTraceElement>(size)
        System.arraycopy(flattenedFrames, 0, result, 0, size)
        // When nothing was dropped, the original array is returned instead of the copy.
        if (size < elements.size) {
            return result
        }
        return elements
    }

    override fun initRetriever(
        p0: android.media.MediaMetadataRetriever,
        p1: kotlin.Any?
    ) {
        when (kind) {
            // Kind 19 expects an AssetFileDescriptor and reads only its offset-and-length slice of
            // the file. Other kinds expect a ParcelFileDescriptor and read from its descriptor. A
            // wrong argument type throws ClassCastException.
            19 -> {
                val afd = p1 as android.content.res.AssetFileDescriptor
                p0.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
            }

            else -> {
                val pfd = p1 as android.os.ParcelFileDescriptor
                p0.setDataSource(pfd.fileDescriptor)
            }
        }
    }

    override fun create(): kotlin.Any? {
        // Kind 12 builds a PoolEntry. Other kinds wrap a new SHA-256 MessageDigest and rethrow the
        // checked NoSuchAlgorithmException as unchecked.
        return when (kind) {
            12 -> config.PoolEntry()
            else -> {
                try {
                    hashing.DigestHolder(
                        java.security.MessageDigest.getInstance("SHA-256")
                    )
                } catch (e: java.security.NoSuchAlgorithmException) {
                    throw java.lang.RuntimeException(e)
                }
            }
        }
    }

    override fun initExtractor(
        p0: android.media.MediaExtractor,
        p1: kotlin.Any?
    ) {
        // Same kind split and argument types as initRetriever.
        when (kind) {
            19 -> {
                val afd = p1 as android.content.res.AssetFileDescriptor
                p0.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
            }

            else -> {
                val pfd = p1 as android.os.ParcelFileDescriptor
                p0.setDataSource(pfd.fileDescriptor)
            }
        }
    }

    override fun onEvent(result: eventdata.EventData?) {

    }

    override fun logEvent(bundle: android.os.Bundle?) {
        // The bundle is ignored, and the debug line is written only when the tag is loggable at
        // DEBUG.
        if (android.util.Log.isLoggable("FirebaseCrashlytics", android.util.Log.DEBUG)) {
            android.util.Log.d(
                "FirebaseCrashlytics",
                "Skipping logging Crashlytics event to Firebase, no Firebase Analytics",
                null
            )
        }
    }

    override fun onDiagnostic() {
        android.util.Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

}
