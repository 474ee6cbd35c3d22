/*
 * Runs many unrelated jobs through one class: each constructor sets `type` and fills the two
 * shared fields `target` and `holder`, and each method casts them to what its role expects. A
 * method must only be called on an instance built for its role, or its casts can throw. The roles
 * are: Firebase writes that turn millisecond timestamps into seconds; work-spec lookups that share
 * one lock object; a lock file kept open in `holder`; fragment lifecycle forwarding to a parent
 * manager; cached hex digests; composing a view's matrix up to the window; and dialog callbacks
 * that open the gallery or the camera. `toString` prints collected `key=value` pairs only for type
 * 10.
 */
package app.vallevex

import camera.createGalleryIntent

import O1.A_2
import O1.p_2

import app.vallevex.FragmentDispatcher as X_2
import app.vallevex.FragmentCopy as z_2

import U4.D_2
import U4.I0_2
import U4.s0_2

import Y2.T_2

import app.travel.OptionsDialogFragment
import app.travel.OptionsDialogListener

import camera.createCameraIntent
import camera.createImageFile

import time.DateUtils

import android.os.Bundle
import android.os.RemoteException
import android.text.Spannable
import android.text.SpannableString
import android.util.Log
import android.util.SparseIntArray
import android.view.View

import androidx.work.impl.WorkDatabase_Impl

import com.google.android.gms.internal.measurement.zzde
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.cyrotia.data.remote.dto.PurchaseInfoDto
import com.cyrotia.data.remote.dto.TripDto
import com.cyrotia.presentation.travels.add.AddTravelFragment

import h6.u0_2

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

import r2.F_2

import s6.u_2

import y0.G_2
import y0.z0_2

import z0.M_2
import z0.d0_2

import kotlin.coroutines.suspendCoroutine

import app.database.DatabaseUtils
import app.remote.NewsLoader
import app.remote.TripsLoader
import app.remote.removeTripsCoroutine
import app.result.ApiResult
import app.result.Result
import app.result.ResultError
import com.google.firebase.database.FirebaseDatabase
import kotlinx.coroutines.tasks.await

class MultiPurposeHandler : p_2, I0_2, OptionsDialogListener, u_2, d0_2, Continuation<Any?, Any?> {
    // role of this instance; toString() differs for type 10
    val type: Int
    /**
     * First shared slot, whose type depends on the constructor used: for example a SparseIntArray
     * for type 16, or the lock path string for type 19.
     */
    var target: Any? = null
    /**
     * Second shared slot: for type 3 it is the lock object, and for type 19 it stays null until
     * lockFile opens the channel.
     */
    var holder: Any? = null

    constructor(type: Int, target: Any?, holder: Any?) {
        this.type = type
        this.target = target
        this.holder = holder
    }

    /**
     * Stores the arguments crosswise, so the `target` argument goes into `holder` and the `holder`
     * argument into `target`; `misc` only picks this overload.
     */
    constructor(type: Int, target: Any?, holder: Any?, misc: Boolean) {
        this.type = type
        this.holder = target
        this.target = holder
    }

    constructor(type: Int, misc: Boolean) {
        this.type = type
    }

    /**
     * Fills both slots by flag: 13 sets T5.a_2(1000L) and a value from A3.d_2.a, 16 sets two
     * SparseIntArrays, and 21 sets two F_2(10). Any other flag points both fields at the single
     * shared immutable empty list, so they refer to the same object.
     */
    constructor(flg: Int) {
        type = flg
        when (flg) {
            13 -> {
                target = T5.a_2(1000L)
                holder = A3.d_2.a(10, D_2(15))
            }

            16 -> {
                target = SparseIntArray()
                holder = SparseIntArray()
            }

            21 -> {
                target = F_2(10)
                holder = F_2(10)
            }

            else -> {
                target = Collections.EMPTY_LIST
                holder = target
            }
        }
    }

    /**
     * Type 5: registers a Q5.b_2 listener built from this instance on task.a, and only after that
     * sets `target` to an empty HashSet; `holder` keeps the passed handler.
     */
    constructor(task: T4.a_2, handler: MultiPurposeHandler) {
        this.type = 5
        holder = handler

        val listener = Q5.b_2(this, 0)
        task.a.zzC(listener)
        this.target = HashSet<Any>()
    }

    /**
     * Type 10: addParam collects key=value strings in `target`, and toString prints them after the
     * simple class name of `instance`.
     */
    constructor(instance: Any?) {
        this.type = 10
        this.holder = instance
        this.target = ArrayList<String>()
    }

    /**
     * Type 6: `target` is the fragment manager read by the dispatchFragment methods; `holder` is a
     * CopyOnWriteArrayList, whose iterators walk a snapshot and never see changes made during a
     * pass.
     */
    constructor(fragmentManager: X_2) {
        this.type = 6
        this.target = fragmentManager
        this.holder = CopyOnWriteArrayList<Any>()
    }

    constructor(wkDB: WorkDatabase_Impl) {
        type = 0
        target = wkDB
        holder = b_2(wkDB, 3)
    }

    /**
     * Type 19: `target` becomes the lock path, so "cache" turns into "cache.lck"; `holder` stays
     * null until lockFile succeeds.
     */
    constructor(file: String) {
        type = 19
        this.target = file + ".lck"
    }

    /**
     * Type 18: also stores this instance in fsDB.c, so the two objects refer to each other;
     * dispatch uses the executor of `path`, and writeBytes locks on `fsDB`.
     */
    constructor(path: s6.x_2, fsDB: D6.e_2) {
        this.type = 18
        this.holder = path
        this.target = fsDB
        fsDB.c = this
    }

    /**
     * Type 3: `holder` is a fresh private object, used as the monitor by getWorkSpec,
     * getWorkSpecs, hasWorkSpec and findWorkSpec, so these lookups never overlap.
     */
    constructor(privateDataStore: L2.i_2) {
        this.type = 3
        target = privateDataStore
        holder = Any()
    }

    /**
     * Type 22: `target` is the caller's array, reused as scratch by computeViewMatrix; `holder` is
     * a two-int buffer for getLocationInWindow.
     */
    constructor(matrix: FloatArray) {
        this.type = 22
        target = matrix
        holder = IntArray(2)
    }

    /**
     * Type 17: the formatter prints day.month.year in UTC, so one instant gives the same date
     * string whatever the device time zone.
     */
    constructor(fireStore: p6.f_2) {
        this.type = 17

        target = fireStore

        val format = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
        // set TimeZone
        format.timeZone = DateUtils.UTC
        holder = format
    }

    /** Role 17: the Realtime Database. */
    val database: FirebaseDatabase get() = target as FirebaseDatabase

    suspend fun getNews() = NewsLoader(this).load()

    suspend fun loadTrips(userId: String) = TripsLoader(this, userId).load()

    suspend fun removeTrips(userId: String) = removeTripsCoroutine(this, userId)

    /** Removes the node at the given path, such as "users", uid, "trips", id. */
    fun removeTrip(vararg path: String): Task<Void> = DatabaseUtils.child(database, *path).removeValue()

    /**
     * Passes the event to the interceptor in `target`. A RemoteException from it is logged through
     * the service's logger, or dropped silently when the service in `holder` has no `a`.
     */
    fun logEvent(
        secondName: String,
        eventName: String,
        value: Bundle,
        timestamp: Long
    ) {
        try {
            (target as zzde).zzf(secondName, eventName, value, timestamp)
        } catch (e: RemoteException) {
            val service = (holder as AppMeasurementDynamiteService).a
            if (service != null) {
                val logger = service.u
                s0_2.k(logger)
                logger.u.b(e, "Event interceptor threw exception")
            }
        }
    }

    /**
     * Returns the span container that b builds lazily, or null if b has never added a span.
     */
    override fun a(): Any? {
        return target as A_2?
    }

    /**
     * Adds one span to the text and wraps the text on first use; every path returns true.
     */
    override fun b(
        spannable: CharSequence,
        start: Int,
        end: Int,
        span: O1.x_2
    ): Boolean {
        // A span with flag bit 4 set is skipped, but the result is still true.
        if ((span.c and 4) > 0) {
            return true
        }
        // Created once per instance: a Spannable input is wrapped as it is, and any other
        // CharSequence is first copied into a SpannableString. Later calls add to that same
        // target.
        if (target == null) {
            val s = if (spannable is Spannable) spannable else SpannableString(spannable)
            target = A_2(s)
        }

        // This cast only checks the type: it throws if `holder` is not an A5.e_2, before any span
        // is set.
        holder as A5.e_2

        (target as A_2).setSpan(O1.y_2(span), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return true
    }

    companion object {
        /**
         * lowercase() uses the root locale, and every dot is removed, so "User.Name" becomes
         * "username".
         */
        @JvmStatic
        fun normalizeKey(key: String): String {
            return key.lowercase().replace(".", "")
        }

        /**
         * Any thrown Exception becomes ResultError. A Task that ends cancelled makes await throw a
         * CancellationException, which is also an Exception, so it comes back as ResultError too.
         */
        @JvmStatic
        suspend fun <T> awaitTask(task: Task<T>): Result<T> = try {
            ApiResult(task.await())
        } catch (e: Exception) {
            ResultError(e)
        }

        /**
         * Counts the blocks of blockSize that the items fill, counting a partial last block. With
         * arraySize 5 and blockSize 2 the loop ends with carretes 2 and count 1, and the final
         * step makes it 3. arraySize 4 ends with count 0 and gives 2, and arraySize 0 gives 0.
         */
        @JvmStatic
        fun countBlocks(arraySize: Int, blockSize: Int): Int {
            var count = 0
            var carretes = 0
            for (i in 0 until arraySize) {
                ++count
                if (count == blockSize) {
                    ++carretes
                    count = 0
                } else if (count > blockSize) {
                    ++carretes
                    count = 1
                }
            }
            // a started block counts as one more
            ++count
            // count is above 1 here when items are left past the last full block.
            if (count > 1) {
                ++carretes
            }
            return carretes
        }
    }

    /**
     * Appends "key=value" for the type 10 toString. A null value is written as the text null, so
     * addParam(null, "id") adds "id=null". Duplicate keys are kept.
     */
    fun addParam(value: Any?, key: String) {
        var fixedValue = value.toString()
        val param = key + "=" + fixedValue
        val res = target as ArrayList<String>
        res.add(param)
    }

    /**
     * With state true, obj is passed to s on both target and holder. With false it goes to holder
     * only when target's collection b does not contain it yet.
     */
    fun updateEntry(obj: G_2, state: Boolean) {
        val pending = holder as F_2
        val current = target as F_2
        if (state) {
            current.s(obj)
            pending.s(obj)
        } else if (!(current.b as z0_2).contains(obj)) {
            pending.s(obj)
        }
    }

    fun clear() {
        (target as SparseIntArray).clear()
    }

    /**
     * True when holder's b is non-empty; otherwise it reports whether target's b is non-empty. So
     * the result is false only when both are empty.
     */
    fun hasPending(): Boolean {
        val pending = holder as F_2
        val current = target as F_2
        val currentPending = pending.b as z0_2
        return if (currentPending.isEmpty()) {
            !(current.b as z0_2).isEmpty()
        } else {
            true
        }
    }

    /**
     * Acts only while `holder` is null, so once a channel is held, later calls return without
     * touching the file.
     */
    @Throws(IOException::class)
    fun lockFile() {
        val lock = target as String
        if (holder == null) {
            try {
                val file = File(lock)
                // Parent directories are created first; opening the stream then creates the file
                // or truncates it to zero length.
                file.parentFile?.mkdirs()
                val channel = FileOutputStream(file).channel
                // The channel is stored before lock() so that the catch block can close it if
                // locking throws.
                holder = channel
                // FileChannel.lock() blocks until this process holds an exclusive lock on the
                // whole file.
                channel?.lock()
            } catch (ex: Throwable) {
                (holder as java.nio.channels.FileChannel?)?.close()

                // Reset so that a later call starts over and reopens the file.
                holder = null
                throw IllegalStateException("Unable to lock file: '$lock'.", ex)
            }
        }
    }

    /**
     * Type 18: hands a T_2 built with 12, this handler and clob to the executor `i` of the path
     * object in `holder`.
     */
    fun dispatch(clob: D6.f_2) {
        (holder as s6.x_2).i.execute(T_2(12, this, clob, false))
    }

    fun onAnalyticsEvent(
        id: Int,
        extras: Bundle
    ) {
        Locale.US.let {
            "Analytics listener received message. ID: $id, Extras: $extras"
        }.let {
            // The message is always built but written only when verbose
            // logging is on for this tag.
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", it, null)
            }
        }
        // When extras has no "name", nothing is forwarded.
        val name = extras.getString("name")

        name?.let {

            // A missing params bundle is replaced by an empty one, so the receiver still gets a
            // non-null Bundle.
            val params = extras.getBundle("params") ?: Bundle()

            // Origin "clx" selects `target`; any other value, including a missing "_o", selects
            // `holder`. If the selected one is null, the event is dropped.
            val determTarget: c6.b_2? = params.getString("_o").let {
                if (it == "clx") target as c6.c_2? else holder as a0.m_2?
            }

            determTarget?.n(params, it)

        }

    }

    /**
     * Stores the purchase with every timestamp divided by 1000, so 12345 becomes 12 because
     * integer division truncates; optional dates that are null stay null.
     */
    suspend fun savePurchaseInfo(
        uid: String,
        info: PurchaseInfoDto,
    ) {
        val purchaseDate = info.purchaseDate / 1000
        val purchaseUpdateDate = info.purchaseUpdateDate?.let {
            it / 1000
        }

        val purchaseEndDate = info.purchaseEndDate?.let {
            it / 1000
        }

        val denyPurchaseDate = info.denyPurchaseDate?.let {
            it / 1000
        }

        val correctedResInfo = info.copy(
            purchaseDate = purchaseDate,
            purchaseUpdateDate = purchaseUpdateDate,
            purchaseEndDate = purchaseEndDate,
            denyPurchaseDate = denyPurchaseDate,
        )


        val dbMock = target as p6.f_2

        // This path is the same node that setPurchaseId writes under, so both must keep the same
        // segment spelling.
        val resInfo = q0.a_2.m(dbMock, "users", uid, "details", "purchuase").e(correctedResInfo)

        u0_2.d(resInfo)
    }

    /**
     * Each lookup on the L2.i_2 in `target` runs under the monitor in `holder`; `holder!!` throws
     * when holder is null.
     */
    fun getWorkSpec(id: WorkGenerationalId): M2.l_2? {
        synchronized(holder!!) {
            return (target as L2.i_2).e(id)
        }
    }

    fun getWorkSpecs(workSpecId: String): List<M2.l_2?> {
        synchronized(holder!!) {
            return (target as L2.i_2).f(workSpecId)
        }
    }

    fun hasWorkSpec(id: WorkGenerationalId): Boolean {
        synchronized(holder!!) {
            return (target as L2.i_2).a.containsKey(id)
        }
    }

    /**
     * `holder` must be the options dialog; cancelling only dismisses it.
     */
    override fun onCancel() {
        (holder as OptionsDialogFragment).dismiss()
    }

    /**
     * A trip without an id is not written at all. Entry and exit dates go from milliseconds to
     * seconds, so 90000 becomes 90, and the result of the write to users/uid/trips/id is not used
     * here.
     */
    fun saveTrip(
        uid: String,
        item: TripDto
    ) {

        val tripId = item.id ?: return

        val entryTrip = item.entryTrip
        val updatedEntryTrip = entryTrip?.copy(
            date = entryTrip.date / 1000
        )

        val exitTrip = item.exitTrip
        val updatedExitTrip = exitTrip?.copy(
            date = exitTrip.date / 1000
        )

        val updatedTripDto = item.copy(
            entryTrip = updatedEntryTrip,
            exitTrip = updatedExitTrip
        )

        val dbMock = target as p6.f_2

        q0.a_2.m(dbMock, "users", uid, "trips", tripId).e(updatedTripDto)
    }

    /**
     * Encodes the text with the Charset in D6.e_2.m and passes it with 1 to core.e while holding
     * core's monitor. It therefore never runs at the same time as other code that synchronizes on
     * that object.
     */
    fun writeBytes(rawData: String) {
        val core = target as D6.e_2
        synchronized(core) { core.e(1, rawData.toByteArray(D6.e_2.m)) }
    }

    fun findWorkSpec(id: WorkGenerationalId): M2.l_2? {
        synchronized(holder!!) {
            return (target as L2.i_2).g(id)
        }
    }

    /**
     * Writes typeId to the child "purchuaseId" under the node that savePurchaseInfo fills.
     */
    fun setPurchaseId(userId: String, typeId: String) {
        val dbMock = target as p6.f_2

        q0.a_2.m(dbMock, "users", userId, "details", "purchuase").a("purchuaseId").e(typeId)
    }

    /**
     * For type 10, a holder of class Foo with params a=1 and b=2 prints "Foo{a=1, b=2}", and with
     * no params "Foo{}". Every other type uses the default Object form.
     */
    override fun toString(): String {
        val flg = type
        when (flg) {
            10 -> {
                val builder = StringBuilder(100)
                // `holder!!` throws when holder is null.
                builder.append(holder!!.javaClass.simpleName).append('{')
                val lock = target as ArrayList<*>

                val size: Int = lock.size

                for (i in 0 ..<size) {
                    builder.append(lock.get(i) as String).also {
                        if (i < size - 1) {
                            builder.append(", ")
                        }
                    }
                }
                return builder.append('}').toString()
            }
            else -> return super.toString()
        }
    }

    /**
     * A failed task is returned unchanged. A successful result Bundle that holds
     * "google.messenger" starts a follow-up task through client.a, using the Bundle in `holder`;
     * otherwise the original task is passed on.
     */
    override fun then(task: Task<Any?>): Any? {
        val client = target as z4.b_2
        if (!task.isSuccessful) {
            return task
        }
        val result = task.result as Bundle?
        return if (result != null && result.containsKey("google.messenger")) {
            client.a(holder as Bundle?).onSuccessTask(z4.i_2.c, z4.d_2.d)
        } else {
            task
        }
    }

    /**
     * When fish is null, target's c receives null instead of a p6.b_2 value; whatever it returns
     * always goes to holder.a.g.
     */
    override fun c(fish: String?, storageDoc: String?) {
        val resp = (target as u6.D_2).c(fish?.let { p6.b_2.a(it, storageDoc) })
        (holder as u6.f_2).a.g(resp)
    }

    /**
     * vec is passed through g0.y_2.d before computeViewMatrix composes into it.
     */
    override fun d(tips: View, vec: FloatArray) {
        vec.let {
            g0.y_2.d(it)
        }
        computeViewMatrix(tips, vec)
    }

    /**
     * Recurses up to the top-most View first, so the outermost ancestor's steps reach vec before
     * each child's. At every level, `target` is filled from the negated scroll and applied with
     * M_2.p, then filled from the view's offset and applied again. A view scrolled to (0, 40)
     * contributes 0 and -40 in the first step.
     */
    fun computeViewMatrix(view: View, vec: FloatArray) {
        val parent = view.getParent()
        val matrix = target as FloatArray
        if (parent is View) {
            computeViewMatrix(parent, vec)
            matrix.let {
                val inv = -view.getScrollX()
                val invToo = -view.getScrollY()
                g0.y_2.d(matrix)
                g0.y_2.f(it, inv.toFloat(), invToo.toFloat())
            }
            M_2.p(vec, matrix)
            matrix.let {
                val inv = view.getLeft()
                val invToo = view.getTop()
                g0.y_2.d(matrix)
                g0.y_2.f(it, inv.toFloat(), invToo.toFloat())
            }
            M_2.p(vec, matrix)
        } else {
            // The root has no View parent, so its offset comes from its window location, read into
            // the reused two-int buffer instead of left and top.
            val location = holder as IntArray
            view.getLocationInWindow(location)
            matrix.let {
                val inv = -view.getScrollX()
                val invToo = -view.getScrollY()
                g0.y_2.d(matrix)
                g0.y_2.f(it, inv.toFloat(), invToo.toFloat())
            }
            M_2.p(vec, matrix)
            matrix.let {
                val inv = location.get(0)
                val invToo = location.get(1)
                g0.y_2.d(matrix)
                g0.y_2.f(it, inv.toFloat(), invToo.toFloat())
            }
            M_2.p(vec, matrix)
        }
        val viewMatrix = view.getMatrix()
        // The view's own matrix is applied last, and only when it is not the identity.
        if (!viewMatrix.isIdentity) {
            g0.l_2.q(viewMatrix, matrix)
            M_2.p(vec, matrix)
        }
    }

    /**
     * Forwards to the parent manager's p when target.z is set, always passing true whatever v is;
     * every dispatchFragment method below forwards the same way.
     */
    fun dispatchFragmentResumed(f: z_2, v: Boolean) {
        val parent = (target as X_2).z
        if (parent != null) {
            parent.q().p.dispatchFragmentResumed(f, true)
        }
        val iterator = (holder as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (v) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    fun dispatchFragmentStopped(f: z_2, v: Boolean) {
        val fragmentManager = target as X_2
        val host = fragmentManager.x.z
        val parent = fragmentManager.z
        if (parent != null) {
            parent.q().p.dispatchFragmentStopped(f, true)
        }
        val iterator = (holder as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (v) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    fun dispatchFragmentDestroyed(f: z_2, v: Boolean) {
        val parent = (target as X_2).z
        if (parent != null) {
            parent.q().p.dispatchFragmentDestroyed(f, true)
        }
        val iterator = (holder as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (v) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    fun dispatchFragmentDetached(f: z_2, v: Boolean) {
        val parent = (target as X_2).z
        if (parent != null) {
            parent.q().p.dispatchFragmentDetached(f, true)
        }
        val iterator = (holder as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (v) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    fun dispatchFragmentSaveInstanceState(f: z_2, outState: Bundle?, v: Boolean) {
        val parent = (target as X_2).z
        if (parent != null) {
            parent.q().p.dispatchFragmentSaveInstanceState(f, outState, true)
        }
        val iterator = (holder as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (v) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    fun dispatchFragmentPreAttached(f: z_2, v: Boolean) {
        val parent = (target as X_2).z
        if (parent != null) {
            parent.q().p.dispatchFragmentPreAttached(f, true)
        }
        val iterator = (holder as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (v) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    fun dispatchFragmentPreCreated(f: z_2, v: Boolean) {
        val parent = (target as X_2).z
        if (parent != null) {
            parent.q().p.dispatchFragmentPreCreated(f, true)
        }
        val iterator = (holder as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (v) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    fun dispatchFragmentViewCreated(
        f: z_2,
        v: View,
        ve: Boolean
    ) {
        val parent = (target as X_2).z
        if (parent != null) {
            parent.q().p.dispatchFragmentViewCreated(f, v, true)
        }
        val iterator = (holder as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (ve) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    fun dispatchFragmentViewDestroyed(f: z_2, v: Boolean) {
        val parent = (target as X_2).z
        if (parent != null) {
            parent.q().p.dispatchFragmentViewDestroyed(f, true)
        }
        val iterator = (holder as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (v) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    fun dispatchFragmentPaused(f: z_2, v: Boolean) {
        val parent = (target as X_2).z
        if (parent != null) {
            parent.q().p.dispatchFragmentPaused(f, true)
        }
        val iterator = (holder as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (v) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    fun dispatchFragmentCreated(f: z_2, v: Boolean) {
        val fragmentManager = target as X_2
        val host = fragmentManager.x.z
        val parent = fragmentManager.z
        if (parent != null) {
            parent.q().p.dispatchFragmentCreated(f, true)
        }
        val iterator = (holder as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (v) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    fun dispatchFragmentActivityCreated(f: z_2, v: Boolean) {
        val parent = (target as X_2).z
        if (parent != null) {
            parent.q().p.dispatchFragmentActivityCreated(f, true)
        }
        val iterator = (holder as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (v) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    fun dispatchFragmentStarted(f: z_2, v: Boolean) {
        val parent = (target as X_2).z
        if (parent != null) {
            parent.q().p.dispatchFragmentStarted(f, true)
        }
        val iterator = (holder as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (v) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    fun dispatchFragmentAttached(f: z_2, v: Boolean) {
        val parent = (target as X_2).z
        if (parent != null) {
            parent.q().p.dispatchFragmentAttached(f, true)
        }
        val iterator = (holder as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (v) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * Returns a cached hex string for id or builds one from a digest, then stores it through k; on
     * a cache hit the value is stored again before it is returned.
     */
    fun computeHexDigest(id: d3.e_2): String? {
        var hexDigest: String?

        synchronized(target as T5.a_2) {
            // The cache is read under target's monitor, and the lock is let go while hashing. Two
            // threads that miss the same id may therefore both compute it before either stores it.
            hexDigest = (target as T5.a_2).g(id) as String?
        }

        if (hexDigest == null) {
            // The digest object comes from `holder`, and the finally block hands it back through q
            // even when hashing throws.
            val messageDigest = ((holder as m_2).c()) as h3.e_2

            try {
                id.b(messageDigest.a)
                val digestBytes = messageDigest.a.digest()
                val hexChars = z3.m_2.b
                // hexChars is one shared buffer, so it is filled and copied into a String while
                // its monitor is held.
                synchronized(hexChars) {
                    for (index in digestBytes.indices) {
                        val binvalByte = digestBytes[index].toInt()
                        val position = index * 2
                        val alphabet = z3.m_2.a
                        // Each byte gives two chars, high nibble first: byte 0xAB (-85 as Int)
                        // masks to 171, giving alphabet[10] and then alphabet[11] at positions 2i
                        // and 2i+1. The 0xff mask keeps negative bytes in range.
                        hexChars[position] = alphabet[(binvalByte and 0xff) ushr 4]
                        hexChars[position + 1] = alphabet[binvalByte and 0xf]
                    }
                    hexDigest = String(hexChars)
                }
            } finally {
                (holder as m_2).q(messageDigest)
            }
        }

        synchronized(target as T5.a_2) {
            (target as T5.a_2).k(id, hexDigest)
            return hexDigest
        }
    }

    /**
     * Opens the gallery picker from the fragment in `target`, then dismisses the dialog in
     * `holder`.
     */
    override fun launchPicker() {
        val pickerIntent = createGalleryIntent()
        (target as AddTravelFragment).galleryIntentLauncher.launch(pickerIntent)
        (holder as OptionsDialogFragment).dismiss()
    }

    override fun launchCamera() {
        // Without an image file this returns before launching anything or dismissing the dialog.
        val imageFile = createImageFile((target as AddTravelFragment).requireContext()) ?: return
        (target as AddTravelFragment).photoPath = imageFile.absolutePath
        // photoPath is recorded on the fragment before the camera intent is built and launched.
        val cameraIntent = createCameraIntent((target as AddTravelFragment).requireContext(), imageFile)
        (target as AddTravelFragment).cameraIntentLauncher.launch(cameraIntent)
        (holder as OptionsDialogFragment).dismiss()
    }
}
