/*
 * Keeps the user's subscription status in step with the RevenueCat store SDK and the remote
 * database. Store customer info enters through customerInfoFlow, fed by the registered listener
 * and by updateCustomerInfo. Collectors started in init re-run refreshSubscriptionStatus when the
 * active state flips, and on a first run they upload local trips. refreshSubscriptionStatus weighs
 * store entitlements, a family member's plan and the stored purchase record, publishes the chosen
 * plan through subscriptionEvents and caches the boolean result. The cache and syncStarted are
 * shared state, reset on logout and reAuth, and syncStarted is also reset when the active state
 * changes.
 */
package app.country.repository

import com.revenuecat.purchases.models.StoreProduct
import app.alerts.EntitlementSnapshot
import app.alerts.ProfileEntity
import app.database.DatabaseRef
import app.database.DatabaseUtils
import app.dates.DateRange
import app.events.LogoutManager
import app.events.SubscriptionEvents
import app.remote.FetchEnterInAppDateCoroutine
import app.remote.FetchFamilyMemberCoroutine
import app.remote.LoadUserDetailsCoroutine
import app.remote.PurchaseInfoLoader
import app.repository.PurchaseRepository
import app.taxdata.TravelRepository
import app.taxdata.TravelsBeforeDateQuery
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import com.cyrotia.data.local.database.dto.TravelDbEntity
import app.user.UserSession
import app.vallevex.MultiPurposeHandler
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.awaitCustomerInfo
import com.cyrotia.data.remote.dto.FamilyMemberDto
import com.cyrotia.data.remote.dto.PurchaseInfoDto
import com.cyrotia.data.remote.dto.TripDateDto
import com.cyrotia.data.remote.dto.TripDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.UUID
import time.DateUtils

class SubscriptionManager(
    val remoteDb: MultiPurposeHandler,
    private val userIdProvider: UserSession,
    private val preferenceStore: UserSession,
    private val travelRepository: TravelRepository,
    val subscriptionEvents: SubscriptionEvents,
    logoutManager: LogoutManager,
) : PurchaseRepository {

    /**
     * Set when refreshSubscriptionStatus starts a sync; while it is true and
     * cachedSubscriptionActive is non-null, that method returns the cache without any remote call.
     */
    private var syncStarted: Boolean = false
    /**
     * Last result of refreshSubscriptionStatus, where null means unknown; recordPurchaseDenied
     * also sets it to false directly.
     */
    var cachedSubscriptionActive: Boolean? = null
    /**
     * Parses the legacy cutoff day in isEligibleForLegacyPlan; it is pinned to UTC so the cutoff
     * does not move with the device time zone.
     */
    private val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).apply {
        timeZone = DateUtils.UTC
    }
    /**
     * With a SupervisorJob, a failure in one child does not cancel the scope.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Serializes refreshSubscriptionStatus, so concurrent callers get one sync and then the cached
     * result.
     */
    private val mutex = Mutex()
    /**
     * Starts as null; the filterNotNull collectors in init skip it until the first real value.
     */
    internal val customerInfoFlow = MutableStateFlow<CustomerInfo?>(null)

    init {
        val mainScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
        // Store updates reach customerInfoFlow through this listener.
        Purchases.sharedInstance.setUpdatedCustomerInfoListener(CustomerInfoListener(this@SubscriptionManager))
        // Because of distinctUntilChanged, only changes between having and not having an active
        // entitlement pass; for example true, true, false yields only true and then false. Users
        // whose stored plan maps to OLD_UNLIMIT never trigger a refresh here.
        customerInfoFlow
            .filterNotNull()
            .map { it.entitlements.active.isNotEmpty() }
            .distinctUntilChanged()
            .filter { !hasOldUnlimitedPlan() }
            .onEach {
                // Cleared first so refreshSubscriptionStatus ignores the cached value and
                // recomputes.
                syncStarted = false
                refreshSubscriptionStatus()
            }
            .launchIn(mainScope)
        logoutManager.logouts.asSharedFlow()
            .onEach {
                // Both are reset so the next user's status is computed afresh.
                cachedSubscriptionActive = null
                syncStarted = false
            }
            .launchIn(mainScope)

        val preferences = preferenceStore.preferences
        // The flag is read once, at construction; if it is unset, trips are uploaded when customer
        // info arrives, and the flag is written afterwards.
        val everUpdated = preferences.getBoolean("was_sync_purchases", false)
        if (!everUpdated) {
            customerInfoFlow
                .filterNotNull()
                .onEach {
                    migrateTravelTrips()
                    preferences.edit().putBoolean("was_sync_purchases", true).apply()
                }
                .launchIn(ioScope)
        }
    }

    /**
     * Reads the purchase id from the user's profile and checks whether it maps to OLD_UNLIMIT; no
     * user, no profile or an unmapped id all give false.
     */
    suspend fun hasOldUnlimitedPlan(): Boolean {
        val uid = userIdProvider.currentUserId()
        if (uid == null) {
            return false
        }

        val details = withContext(Dispatchers.IO) {
            LoadUserDetailsCoroutine(remoteDb, uid)
        }
            .getOrNull() as? ProfileEntity
        val productId = details?.purchaseId

        if (productId != null) {
            val match = EntitlementSnapshot.fromProductId(productId)
            if (match == EntitlementSnapshot.OLD_UNLIMIT) {
                return true
            }
        }

        return false
    }

    suspend fun migrateTravelTrips() {
        // Each local trip is sent to the remote store with a trip id drawn from a fresh random
        // UUID on every call.
        val trips = queryTravelEntities(travelRepository.db)
        for (trip in trips) {
            val entity = trip
            // Without a signed-in user, the trip is saved under an empty owner id.
            val ownerId = userIdProvider.currentUserId() ?: ""
            val alpha2 = entity.countryCode.uppercase(Locale.ROOT)
            val tripId = UUID.randomUUID().toString()

            val arrivalAt = entity.arrivalDate

            // Arrival is widened to the start of its day, and the flag is true only for a positive
            // arrival date.
            val enters = TripDateDto(DateUtils.startOfDay(arrivalAt), false, entity.arrivalDate > 0L, entity.arrivalTicketUri)

            // A missing departure becomes 0 with its flag false; otherwise it is widened to the
            // end of its day.
            val exited = entity.departureDate
            val payload = TripDto(alpha2, entity.id, tripId, enters, TripDateDto(
                exited?.let {
                    DateUtils.endOfDay(it)
                }
                    ?: 0L, false, (exited
                    ?: 0L) > 0L, entity.departureTicketUri))

            remoteDb.saveTrip(ownerId, payload)
        }
    }

    /**
     * Marks the stored purchase as denied: it clears the id, stamps the current time using the
     * handler's date format and caches the status as inactive. With no user, the path uses an
     * empty uid.
     */
    fun recordPurchaseDenied() {
        val uid = userIdProvider.currentUserId() ?: ""

        val now = DateUtils.nowUtcMillis()
        val root = remoteDb.target as DatabaseRef
        val ref = DatabaseUtils.child(root, "users", uid, "details", "purchuase")

        ref.child("purchuaseId").setValue(null)
        ref.child("denayPurhuaseDate").setValue((remoteDb.holder as SimpleDateFormat).format(now))
        cachedSubscriptionActive = false
    }

    /**
     * Follows the user profile to its email, then to a family member record, then to that member's
     * product id; any missing link yields null.
     */
    suspend fun findProductPlan(): EntitlementSnapshot? {
        val uid = userIdProvider.currentUserId() ?: return null
        val details = withContext(Dispatchers.IO) {
            LoadUserDetailsCoroutine(remoteDb, uid)
        }
            .getOrNull() as? ProfileEntity
            ?: return null
        val email = details.email
            ?: return null
        val member = withContext(Dispatchers.IO) {
            FetchFamilyMemberCoroutine(remoteDb, email)
        } as? FamilyMemberDto
            ?: return null

        val code = member.productId ?: return null

        return EntitlementSnapshot.fromProductId(code)
    }

    /**
     * Decides in this order: an active store entitlement, then a family member's plan, then the
     * stored record. With a stored record, no id clears the state, an end date at or after now
     * keeps the plan, and an earlier end date is recorded as denied. Example: no entitlement, no
     * family plan, a stored id and an end one day after now give true and publish the mapped plan.
     */
    override suspend fun refreshSubscriptionStatus(): Boolean {
        mutex.withLock {
            // The cached value is only reused once a sync has been started.
            cachedSubscriptionActive?.takeIf { syncStarted }?.let { return it }
            // Set before any remote call. An early return of false leaves the previous cache in
            // place, and a non-null cache is then returned by later calls.
            syncStarted = true
            val uid = userIdProvider.currentUserId() ?: ""
            val purchase = withContext(Dispatchers.IO) {
                PurchaseInfoLoader(remoteDb, uid).load()
            }
                .getOrNull() as? PurchaseInfoDto
                ?: return false
            // Store failures become null, so the decision falls through to the other sources.
            val customer = runCatching {
                withContext(Dispatchers.IO) {
                    Purchases.sharedInstance.awaitCustomerInfo()
                }
            }.getOrNull()
            val active = customer?.entitlements?.active?.values?.firstOrNull()
            val resolved = findProductPlan()
            val productId = purchase.purchaseId?.takeUnless { it.isBlank() }
            val mapped = productId?.let { EntitlementSnapshot.fromProductId(it) }
            val now = DateUtils.nowUtcMillis()
            val end = purchase.calculateSubscriptionEndDate()

            val result = when {
                active != null -> {
                    val preferences = preferenceStore.preferences
                    val activePlan = EntitlementSnapshot.fromProductId(active.productIdentifier)
                    if (activePlan != null) {
                        subscriptionEvents.publish(activePlan)
                        // Writes the plan's id remotely only when no purchase id is stored.
                        if (purchase.purchaseId == null) {
                            userIdProvider.currentUserId()?.let { remoteDb.setPurchaseId(it, activePlan.productId) }
                        }
                    }
                    // An unmapped store product ends the call with false, and that result is not
                    // cached.
                    val snapshot = EntitlementSnapshot.fromProductId(active.productIdentifier)
                        ?: return false
                    val startDate = active.latestPurchaseDate.time
                    // Without a store expiry date, the expiry comes from the plan's own length
                    // counted from the purchase start.
                    val expiryDate = active.expirationDate?.time
                        ?: snapshot.expirationFor(startDate)
                    val dateRange = DateRange(startDate, expiryDate)
                    val storedEnd = preferences.getLong("subscription_end_date", 0L)
                    // Only a later end date is written. For example, a stored end of
                    // 1_700_000_000_000 ms and a new end of 1_702_592_000_000 ms update the
                    // preference and write 1_702_592_000 seconds remotely; an equal or earlier end
                    // writes nothing.
                    if (dateRange.end > storedEnd) {
                        preferences.edit().putLong("subscription_end_date", dateRange.end).apply()
                        val dbRoot = remoteDb.target as DatabaseRef
                        DatabaseUtils.child(
                            dbRoot,
                            "users", uid, "details", "purchuase"
                        )
                            .child("purchaseUpdateDate")
                            .setValue(dateRange.start / 1000L)
                        dbRoot.child("users").child(uid).child("details")
                            .child("purchuase")
                            .child("subscriptionEndDate")
                            .setValue(dateRange.end / 1000L)
                    }
                    true
                }

                resolved != null -> {
                    subscriptionEvents.publish(resolved)
                    true
                }

                productId == null -> {
                    subscriptionEvents.state.value = null
                    false
                }

                // An end equal to now still counts as active.
                end != null && end >= now -> {
                    // If the stored id maps to no plan, nothing is published, but the result is
                    // still true.
                    mapped?.let { subscriptionEvents.publish(it) }
                    true
                }

                else -> {
                    recordPurchaseDenied()
                    subscriptionEvents.state.value = null
                    false
                }
            }
            cachedSubscriptionActive = result
            return result
        }
    }

    // True when there is no active entitlement and the stored purchase was entered before 13.03.2024.
    override suspend fun isEligibleForLegacyPlan(): Boolean {
        // Returns false with no user, with an active store entitlement or with no stored purchase
        // id. A missing entry date or an unparsable cutoff returns true.
        val uid = userIdProvider.currentUserId() ?: return false
        val active = runCatching {
            withContext(Dispatchers.IO) {
                Purchases.sharedInstance.awaitCustomerInfo()
            }
        }.getOrNull()
        if (active?.entitlements?.active?.values?.firstOrNull() != null) return false
        val detail = withContext(Dispatchers.IO) {
            PurchaseInfoLoader(remoteDb, uid).load()
        }
            .getOrNull() as? PurchaseInfoDto
        val productId = detail?.purchaseId

        if (productId.isNullOrBlank()) return false

        val latest = withContext(Dispatchers.IO) {
            FetchEnterInAppDateCoroutine(remoteDb, uid)
        } as? Long ?: return true
        val parsed = DateUtils.parseTimestamp(dateFormat, "13.03.2024") ?: return true
        // The cutoff is the start of that UTC day, so an entry on the cutoff day itself does not
        // count as before it.
        val cutoff = DateUtils.startOfDay(parsed)
        return latest < cutoff
    }

    val preferences: UserSession get() = preferenceStore

    override suspend fun reAuth() {
        // Both are cleared before the fetch, so a later refreshSubscriptionStatus recomputes
        // instead of reusing an earlier answer.
        cachedSubscriptionActive = null
        syncStarted = false
        EntitlementSyncCoroutine(this).invoke(FetchCustomerInfoBlock(this).fetch())
    }

    /**
     * The result is cast without a check, so an element of another type fails only when it is
     * read.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun fetchOfferings(): List<StoreProduct> = FetchOfferingsBlock().fetch() as List<StoreProduct>

    /**
     * A purchase just made: its plan is saved remotely and the local trips are uploaded anew, then
     * the plan is published (or, without one, the status is checked again).
     */
    override suspend fun updateCustomerInfo(info: CustomerInfo) {
        // Setting the flow first feeds the init collectors, which may start a refresh and the
        // first-run trip upload.
        customerInfoFlow.value = info
        val entitlement = info.entitlements.active.values.firstOrNull()
        val plan = entitlement?.let { EntitlementSnapshot.fromProductId(it.productIdentifier) }
        val uid = userIdProvider.currentUserId()
        if (entitlement != null && plan != null && uid != null) {
            PurchaseSyncBlock(this, uid, plan, entitlement).run()
        }
        // This runs even when no plan was mapped, in which case it receives null.
        CustomerInfoUpdateBlock(this).run(plan)
    }
}

/** All stored trips of [db], by arrival date. */
@Suppress("UNCHECKED_CAST")
suspend fun queryTravelEntities(db: RoomDatabase): List<TravelDbEntity> =
    performSuspending(db, true, false) { TravelsBeforeDateQuery(1, Long.MAX_VALUE).invoke(it) as List<TravelDbEntity> }
