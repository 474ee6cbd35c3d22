/*
 * Groups unrelated interface implementations in one class, where kind picks the branch taken by
 * build and supply and every other member behaves the same for each kind. The stack-trace trimmer,
 * bitmap store and settings parser each work only on their own inputs and share no state. The
 * companion holds pure helpers: a DTO-to-database mapper, which the CountryDto extension calls, a
 * packer of two float bounds into Long values, and a sign-keeping piecewise-linear interpolation.
 */
package app.mapping

import android.graphics.Bitmap
import com.google.android.gms.internal.measurement.zzpb
import com.google.android.gms.internal.measurement.zzph
import com.bumptech.glide.load.model.GlideUrl
import com.google.firebase.components.ComponentRegistrar
import com.cyrotia.data.local.database.dto.CountryDescriptionDbEntity
import com.cyrotia.data.local.database.dto.CountryDescriptionPlusDbEntity
import com.cyrotia.data.local.database.dto.CountryFullInformationDbEntity
import com.cyrotia.data.local.database.dto.CountryInformationDbEntity
import com.cyrotia.data.remote.dto.CountryDto
import java.io.File
import java.io.InputStream
import java.io.Serializable
import java.util.AbstractList
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import org.json.JSONException
import org.json.JSONObject

open class MultiplexedHandler(val kind: Int,) : ValueSupplier, loader.LoaderFactory, viewmodel.ResultHandler,
    com.google.android.material.datepicker.e_2, bitmappool.BitmapStore, hashing.HashSource, clock.TimeSource,
    pools.PoolContract, settings.SettingsParser, stacktrace.TrimmingStrategy, profile.DiagnosticsHandler,
    applifecycle.LifecycleHolder, identity.Identified {
    /**
     * Traces of at most 1024 frames come back as the same array. For 1500 frames the result holds
     * indices 0 to 511, then 988 to 1499, because the tail copy starts at size minus 512.
     */
    override fun trim(elements: Array<StackTraceElement?>): Array<StackTraceElement?> {
        if (elements.size <= 1024) {
            return elements
        }

        // Keeps the first and the last 512 frames of an oversized trace.
        val framesToKeep = 1024

        val maxBeginFrames = framesToKeep / 2
        val newEnd = arrayOfNulls<StackTraceElement?>(framesToKeep)
        System.arraycopy(elements, 0, newEnd, 0 /* dstPos */, maxBeginFrames /* length */)
        System.arraycopy(
            elements,
            elements.size - maxBeginFrames,
            newEnd,  /* dest array */
            maxBeginFrames,  /* dest pos */
            maxBeginFrames /* length */
        )
        return newEnd
    }
    override fun onResult(code: Int, p1: Serializable?) {

    }
    override fun onDiagnostic() {

    }
    override fun trimMemory(code: Int) {

    }

    override fun build(
        p1: loader.LoaderRegistry
    ): loader.Loader {
        // Kind 4 ignores the registry and returns a passthrough loader; only the other kinds ask
        // the registry for its GlideUrl-to-InputStream entry.
        return when(kind){
            4 -> passthrough.PassthroughLoader()
            else ->  {
                val factory = p1.build(GlideUrl::class.java, InputStream::class.java)
                // Every kind but 4 wraps whatever loader the registry holds for GlideUrl to
                // InputStream.
                return loader.WrappingLoader(factory,1)
            }
        }
    }

    override fun fileFor(p1: cachekey.CacheKey?): File? {
        return null
    }

    override fun onDecoded(p1: Bitmap, p2: bitmappool.BitmapStore) {

    }

    /**
     * A fresh bitmap is created on every call and nothing is reused, so obtain and obtainDirty
     * behave alike.
     */
    override fun obtain(p1: Int, p2: Int, p3: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(p1,p2,p3)
    }

    override fun obtainDirty(p1: Int, p2: Int, p3: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(p1,p2,p3)
    }

    /**
     * Recycles the bitmap instead of keeping it, so the caller must not draw or read it
     * afterwards.
     */
    override fun put(bitmap: Bitmap) {
        bitmap.recycle()
    }

    override fun clearMemory() {

    }

    /**
     * Missing scalar keys fall back to their defaults, but features is read with getJSONObject, so
     * a payload without it throws JSONException. A missing session is read from an empty
     * JSONObject, which yields the same default of 8 custom exception events.
     */
    @Throws(JSONException::class)
    override fun parse(p1: MultiplexedHandler, p2: JSONObject): settings.SettingsData {
        val settingsVersion: Int = p2.optInt("settings_version", 0)
        val cacheDuration: Int = p2.optInt("cache_duration", 3600)
        val onDemandUploadRatePerMinute: Double
        val onDemandBackoffBase: Double
        val onDemandBackoffStepDurationSeconds: Int

        onDemandUploadRatePerMinute = p2.optDouble("on_demand_upload_rate_per_minute", 10.0)
        onDemandBackoffBase = p2.optDouble("on_demand_backoff_base", 1.2)
        onDemandBackoffStepDurationSeconds =
            p2.optInt("on_demand_backoff_step_duration_seconds", 60)

        val sessionCfg: session.SessionSettings = if (p2.has("session")) {
            val s = p2.getJSONObject("session")
            val maxCustomExceptionEvents = s.optInt("max_custom_exception_events", 8)
            session.SessionSettings(maxCustomExceptionEvents)
        } else {
            val s = JSONObject()
            val maxCustomExceptionEvents = s.optInt("max_custom_exception_events", 8)
            session.SessionSettings(maxCustomExceptionEvents)
        }

        val featureFlagObject = p2.getJSONObject("features")
        val collectReports = featureFlagObject.optBoolean("collect_reports", true)
        val collectAnrs = featureFlagObject.optBoolean("collect_anrs", false)
        val collectBuildIds = featureFlagObject.optBoolean("collect_build_ids", false)
        val featureFlagData = config.FeatureFlags(collectReports, collectAnrs, collectBuildIds)

        val expiration: Long
        // An explicit expires_at wins; otherwise expiry is now plus cache_duration seconds, so the
        // default 3600 puts it 3,600,000 ms ahead. Multiplying by 1000L widens to Long before the
        // product, so a large duration cannot overflow Int.
        if (p2.has("expires_at")) {
            expiration = p2.optLong("expires_at")
        } else {
            expiration = (cacheDuration * 1000L) + System.currentTimeMillis()
        }

        return settings.SettingsData(
            expiration,
            sessionCfg,
            featureFlagData,
            onDemandUploadRatePerMinute,
            onDemandBackoffBase,
            onDemandBackoffStepDurationSeconds
        )
    }

    override fun currentTimeMillis(): Long {
        return System.currentTimeMillis()
    }

    override fun onBillingResult(e: billing.BillingOutcome) {

    }

    /**
     * Returns false as soon as h returns false for a non-null element; null elements are skipped,
     * and an empty list yields true.
     */
    override fun i(p1: AbstractList<*>, p2: Long): Boolean {
        for (dateRange in p1 as AbstractList<com.google.android.material.datepicker.b_2?>) {
            if (dateRange != null) {
                if (!dateRange.h(p2)) {
                    return false
                }
            }
        }

        return true
    }

    override fun store(p1: cachekey.CacheKey?, p2: cache.CacheWriter?) {

    }

    override fun teardown() {

    }

    override fun getId(): Int {
        return 2
    }

    /**
     * Only kind 0 narrows its result with toInt; kind 1 and every other kind return their call's
     * result unchanged.
     */
    override fun supply(): Any? {
        return when (kind) {
            0 -> {
                zzpb.zzL().toInt()
            }
            1 -> {
                zzpb.zzat()
            }
            else -> {
                zzph.zzc()
            }
        }
    }

    /**
     * Keeps the registrar's order. Each named component is rebuilt with the same fields except its
     * factory, which becomes a NamedFactory holding the name, 10 and the original spec; unnamed
     * components pass through unchanged.
     */
    fun wrapComponents(componentRegistrar: ComponentRegistrar): List<registry.ComponentSpec> {
        val components: List<registry.ComponentSpec> = componentRegistrar.getComponents().map { registry.ComponentSpec(it) }
        val arrayList: MutableList<registry.ComponentSpec> = ArrayList<registry.ComponentSpec>()
        val it: Iterator<registry.ComponentSpec> = components.iterator()
        while (it.hasNext()) {
            var component: registry.ComponentSpec = it.next()
            val name: String? = component.name
            if (name != null) {
                component = registry.ComponentSpec(
                    name,
                    component.providedTypes,
                    component.dependencies,
                    component.instantiation,
                    component.type,
                    shared.NamedFactory(name, 10, component),
                    component.publishedEvents
                )
            }
            arrayList.add(component)
        }
        return arrayList
    }

    fun CountryDto.toFullInformationEntity(): CountryFullInformationDbEntity = toCountryEntity(this)

    companion object{
        // Bounds run from (0, 0) to (0, +infinity).
        @JvmStatic
        fun newBoundsState(list : List<Float>): graphics.GradientBrush {
            // Each Long holds the first coordinate's raw float bits in the high 32 bits and the
            // second's in the low 32. The 0xffffffffL mask stops a negative bit pattern from
            // sign-extending into the high half. Here lower is 0L, and upper is 0x7F800000L, the
            // IEEE bits of +infinity, with zero above.
            val zeroAsInt = java.lang.Float.floatToRawIntBits(0f).toLong()
            val lower = zeroAsInt shl 32 or (zeroAsInt and 0xffffffffL)

            val zeroAsIntForFloatMax = java.lang.Float.floatToRawIntBits(Float.POSITIVE_INFINITY).toLong()
            val upper = zeroAsInt shl 32 or (zeroAsIntForFloatMax and 0xffffffffL)
            return graphics.GradientBrush(list,lower,upper)
        }

        @JvmStatic
        fun toCountryEntity(from: CountryDto): CountryFullInformationDbEntity {
            return CountryFullInformationDbEntity(
                CountryInformationDbEntity(
                    from.code,
                    from.offsetFirstDate,
                    from.offsetLastDate,
                    from.offsetMiddleDate,
                    from.daysToResident,
                    from.notResidentAnyCountry
                ),
                CountryDescriptionDbEntity(
                    from.code,
                    from.description.en,
                    from.description.ru,
                    from.description.zh
                ),
                CountryDescriptionPlusDbEntity(
                    from.code,
                    from.descriptionPlus.en,
                    from.descriptionPlus.ru,
                    from.descriptionPlus.zh
                )
            )
        }

        // Piecewise-linear lookup of |t| in x -> y that keeps the sign of t;
        // past the last point the last ratio y/x is applied.
        @JvmStatic
        fun interpolate(t: Float, x: FloatArray, y: FloatArray): Float {
            val t2 = abs(t)
            val sign = kotlin.math.sign(t)
            // x must be sorted ascending for binarySearch. An exact hit returns the matching y
            // with the sign of t, and t of zero gives zero because its sign is zero.
            var index: Int = java.util.Arrays.binarySearch(x, t2)
            if (index >= 0) {
                return sign * y[index]
            }
            // A miss returns minus the insertion point minus one. These steps turn it into index2,
            // the first x above |t|, and index, the one below. With x = [1, 2, 4], y = [10, 20,
            // 40] and t = -3, the search gives -3, so index2 = 2 and index = 1.
            index++
            val index2: Int = -index
            index = index2 - 1
            // Past the last x, the code extrapolates along the line from the origin through the
            // last point, multiplying by t so the sign stays: t = 5 gives 40 / 4 * 5 = 50. A lastX
            // of zero returns 0 instead of dividing.
            return if (index >= x.size - 1) {
                val lastX = x[x.size - 1]
                val lastY = y[x.size - 1]
                if (lastX == 0f) 0f else lastY / lastX * t
            } else {
                val x1: Float
                val y1: Float
                val x2: Float
                val y2: Float
                // Below the first x, index is -1 and the segment starts at the origin, so t = 0.5
                // gives 0.5 * 10 = 5.
                if (index == -1) {
                    x1 = 0f
                    y1 = 0f
                    x2 = x[0]
                    y2 = y[0]
                } else {
                    x1 = x[index]
                    x2 = x[index2]
                    y1 = y[index]
                    y2 = y[index2]
                }
                val rangeX = x2 - x1

                // st is clamped to 0..1 and set to 0 when x1 equals x2, which avoids dividing by
                // zero. For t = -3, st = (3 - 2) / 2 = 0.5, giving (20 + 20 * 0.5) * -1 = -30.
                val st: Float = max(0f, min(1f, if (x1 == x2) 0f else (t2 - x1) / rangeX))
                ((y2 - y1) * st + y1) * sign
            }
        }
    }

}
