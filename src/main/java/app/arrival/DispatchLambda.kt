/*
 * Bundles eighteen unrelated actions into one function object, chosen by the integer kind, with
 * two captured arguments and the call parameter as inputs. Kinds 0, 5, 7, 8 and 9 return a
 * modified copy of the state passed in. Kinds 2 and 3 attach a lifecycle observer and return its
 * disposal handle. Kinds 12 to 16 and every other kind work on a SQLite connection, either
 * inserting an array or reading one row. The remaining kinds change a list scope, a keyboard and
 * focus, or navigation, and return Unit.
 */
package app.arrival

import androidx.collection.ArrayMap
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.domain.UserProfile
import app.family.NoFamilyState
import app.family.ProfileState
import app.period.CountryPeriod
import app.period.SelectedCountryPeriod
import presentation.travels.TravelsState
import presentation.travels.TravelsViewModel
import profile.EditProfileState
import profile.ProfileViewModel
import app.screen.HeaderContent
import app.screen.ScreenState
import app.taxdata.CountryDescriptionAndPlusDao
import app.taxdata.LocalDatabase
import app.taxdata.TravelDatabase
import app.travel.AddTravelState
import app.travel.AddTravelViewModel
import app.ui.ListItemContent
import com.cyrotia.data.local.database.dto.CountryDescriptionDbEntity
import com.cyrotia.data.local.database.dto.CountryDescriptionPlusDbEntity
import com.cyrotia.data.local.database.dto.CountryFullInformationDbEntity
import com.cyrotia.data.local.database.dto.CountryInformationDbEntity
import com.cyrotia.data.local.database.dto.NewsDbEntity
import com.cyrotia.data.local.database.dto.TravelDbEntity
import com.cyrotia.domain.entity.TravelType

/**
 * What firstArg and secondArg hold depends on kind. Unchecked casts mean a mismatch shows up as a
 * ClassCastException only when the branch runs.
 */
class DispatchLambda(private val kind: Int, private val firstArg: Any?, private val secondArg: Any?) : (Any?) -> Any? {

    override fun invoke(p: Any?): Any? {
        // Shared return value for the branches that only cause side effects.
        val unit = Unit
        when (kind) {
            // Replaces only the monthly bars and the selected period. TravelPeriodLoader passes
            // its sorted list and the selected summary here.
            0 -> return (p as ArrivalState).copy(
                monthlyBars = firstArg as ArrayList<CountryPeriod>,
                countryPeriods = secondArg as SelectedCountryPeriod?
            )

            1 -> {
                val lifecycleEvent = p as Lifecycle.Event
                // The stored callback runs only for the one stored event; for example, with
                // ON_RESUME stored, an ON_PAUSE is ignored.
                if (lifecycleEvent == firstArg) {
                    (secondArg as () -> Unit).invoke()
                }
                return unit
            }

            2 -> {
                val scope = p as DisposableEffectScope
                val onEvent = secondArg as (Lifecycle.Event) -> Unit
                // The wrapper forwards every event to the callback. It is kept in a local so that
                // onDispose removes this same instance.
                val observer = LifecycleEventObserver { _, event -> onEvent(event) }
                val owner = firstArg as LifecycleOwner
                owner.lifecycle.addObserver(observer)
                // Compose runs this disposal when the effect leaves composition, so the observer
                // is never left attached to the owner's lifecycle.
                return scope.onDispose { owner.lifecycle.removeObserver(observer) }
            }

            3 -> {
                val scope = p as DisposableEffectScope
                val lifecycle = firstArg as Lifecycle
                val observer = secondArg as LifecycleObserver
                // Unlike kind 2, the captured observer is registered as it is, without a wrapper.
                lifecycle.addObserver(observer)
                return scope.onDispose { lifecycle.removeObserver(observer) }
            }

            4 -> {
                val scope = p as B.h_2
                val onHeaderClick = secondArg as () -> Unit
                val headerContent = HeaderContent(onHeaderClick)
                val header = V.e_2(1667085740, headerContent, true)
                // scope.b is created on first use, so the calls on it below never see null.
                if (scope.b == null) {
                    scope.b = q.v_2()
                }
                val intervals = scope.a
                val headerIndexes = scope.b
                // intervals.b is recorded in scope.b before the header interval is appended.
                headerIndexes.a(intervals.b)
                val indexedHeader = B.g(header, intervals.b)
                val stickyHeader = V.e_2(1491981087, indexedHeader, true)
                val headerType = B.r_2(1, 2)
                val headerItem = B.f_2(stickyHeader, 0)
                val headerItemContent = V.e_2(-1010194746, headerItem, true)
                // The header interval counts as exactly one entry.
                intervals.a(1, U2.m_2(null, headerType, headerItemContent))
                val state = (firstArg as ScreenState)
                val items = state.items
                val itemContent = ListItemContent(items)
                val keySelector = KeySelector(14)
                val size = items.size
                val key = B.s_2(21, keySelector, itemContent)
                val type = B.u_2(itemContent, 20)
                val item = B.f_2(itemContent, 2)
                val composableItem = V.e_2(-632812321, item, true)
                // One entry per item in the state. An empty item list adds an interval with a
                // count of zero.
                intervals.a(size, U2.m_2(key, type, composableItem))
                return unit
            }

            // Only the invitee mail inside the family state changes; the rest is copied from
            // firstArg.
            5 -> return (p as ProfileState).copy(
                familySubscriptionState = (firstArg as NoFamilyState).copy(inviteeMail = secondArg as String)
            )

            6 -> {
                // With no keyboard controller only the focus call runs.
                val keyboardController = firstArg as z0.P0_2?
                if (keyboardController != null) {
                    (keyboardController as z0.l0_2).a()
                }
                val focusOwner = (secondArg as e0.l_2)
                focusOwner.b(8, false, true)
                return unit
            }

            // Name comes from the view model and email from the profile. A null email becomes an
            // empty string.
            7 -> return (p as EditProfileState).copy(
                currentName = (firstArg as ProfileViewModel).userName,
                currentEmail = (secondArg as UserProfile).email ?: ""
            )

            8 -> {
                val state = p as TravelsState
                val viewModel = secondArg as TravelsViewModel
                // Defaults to true when the key has never been written, so the onboarding shows
                // until something stores false.
                val showOnboarding = viewModel.userRepository.settings.preferences.getBoolean("show_add_travel_onboarding", true)
                val travels = (firstArg as (List<*>))
                // Positional copy: the order of the first two constructor parameters decides which
                // field gets which value.
                return state.copy(travels, showOnboarding)
            }

            9 -> {
                val state = p as (AddTravelState)
                val travelViewModel = firstArg as AddTravelViewModel
                val type = secondArg as TravelType
                // Both the date text and the route name are built from the view model's current
                // travel and the chosen type.
                val formattedDate = travelViewModel.formatDate(travelViewModel.travel, type)
                val intendedRouteName = AddTravelViewModel.getDisplayName(travelViewModel.travel, type)
                val travel = travelViewModel.travel
                return state.copy(
                    formattedDate = formattedDate,
                    intendedRouteName = intendedRouteName ?: "",
                    currentTravelType = type,
                    hasChanges = (travel.countryName.length > 0 && travel.date > 0L && travel != travelViewModel.savedTravel)
                )
            }

            10 -> {
                val builder = (p as g2.F_2)
                val anim = builder.a
                // Both fields are cleared on every call, whatever the destination.
                anim.a = 0
                anim.b = 0
                val destination = (firstArg as (g2.y_2))
                if (destination is g2.A_2) {
                    val navController = secondArg as g2.C_2
                    // Pop up to the start destination only when leaving the current graph
                    val isInCurrentGraph = w8.g.u(destination).any { it == navController.b.f()?.c }
                    if (!isInCurrentGraph) {
                        // d and e are set together, only in the case where no element matched.
                        builder.d = C3.h_2.n(navController.b.g()).b.a
                        builder.e = true
                    }
                }
                return unit
            }

            11 -> {
                val backStackEntry = p as g2.k_2
                // Returns null when the entry has no destination, and also when navigator.c
                // returns null below.
                val destination = backStackEntry.b ?: return null
                val entryState = backStackEntry.t
                val navigator = firstArg as g2.O_2
                val navigated = navigator.c(destination, entryState.a(), secondArg as g2.E_2) ?: return null
                // The same destination reuses the existing entry. A different one gets a new entry
                // built from the entry state's arguments.
                return if (navigated == destination) {
                    backStackEntry
                } else {
                    navigator.b().b(navigated, navigated.a(entryState.a()))
                }
            }

            12 -> {
                val connection = p as SQLiteConnection
                val dao = firstArg as CountryDescriptionAndPlusDao
                // Kinds 12, 13, 14 and 16 and the default branch pass the whole array to an insert
                // adapter on the given connection.
                dao.descriptionInsertAdapter.u(connection, secondArg as Array<CountryDescriptionDbEntity>)
                return unit
            }

            13 -> {
                val connection = p as SQLiteConnection
                val descriptionAndPlusDao = firstArg as CountryDescriptionAndPlusDao
                descriptionAndPlusDao.descriptionPlusInsertAdapter.u(connection, secondArg as Array<CountryDescriptionPlusDbEntity>)
                return unit
            }

            14 -> {
                val connection2 = p as SQLiteConnection
                (firstArg as CountryDescriptionAndPlusDao).informationInsertAdapter.u(connection2, secondArg as Array<CountryInformationDbEntity>)
                return unit
            }

            15 -> {
                val code = firstArg as String
                val dao = secondArg as CountryDescriptionAndPlusDao
                val connection = p as SQLiteConnection
                // The code is bound unchanged as a LIKE pattern. In SQLite this matches ASCII
                // letters regardless of case and treats any % or _ in it as a wildcard.
                val statement = connection.prepare("SELECT * FROM country_tax_information WHERE code LIKE ?")
                var result: CountryFullInformationDbEntity? = null
                try {
                    statement.bindText(1, code)
                    val codeIndex = getColumnIndexOrThrow(statement, "code")
                    val firstDateIndex = getColumnIndexOrThrow(statement, "offset_first_date")
                    val lastDateIndex = getColumnIndexOrThrow(statement, "offset_last_date")
                    val middleDateIndex = getColumnIndexOrThrow(statement, "offset_middle_date")
                    val daysToResidentIndex = getColumnIndexOrThrow(statement, "days_to_resident")
                    val notResidentIndex = getColumnIndexOrThrow(statement, "not_resident_any_country")
                    val descriptions = ArrayMap<String, CountryDescriptionDbEntity?>(0)
                    val descriptionsPlus = ArrayMap<String, CountryDescriptionPlusDbEntity?>(0)
                    // First pass: every matching code becomes a map key with a null value, and
                    // duplicate codes collapse into one key.
                    while (statement.step()) {
                        descriptions.put(statement.getText(codeIndex), null)
                        descriptionsPlus.put(statement.getText(codeIndex), null)
                    }
                    // reset rewinds the statement so the step below reads the first row again,
                    // keeping the bound code.
                    statement.reset()
                    // Fills the null placeholders with related rows keyed by code.
                    dao.fetchDescriptions(connection, descriptions)
                    dao.fetchDescriptionsPlus(connection, descriptionsPlus)
                    // Only the first row is turned into a result. No matching row leaves the
                    // result null.
                    if (statement.step()) {
                        val countryCode = statement.getText(codeIndex)
                        val firstDate = statement.getLong(firstDateIndex)
                        val lastDate = statement.getLong(lastDateIndex)
                        val middleDate = statement.getLong(middleDateIndex)
                        val daysToResident = statement.getLong(daysToResidentIndex)
                        // In SQLite, getLong on a NULL column gives 0, so isNull is checked to
                        // keep a missing value null.
                        val notResidentAnyCountry: Long? = if (statement.isNull(notResidentIndex)) {
                            null
                        } else statement.getLong(notResidentIndex)
                        val information = CountryInformationDbEntity(countryCode, firstDate, lastDate, middleDate, daysToResident, notResidentAnyCountry)
                        // A code with no related description throws. The finally block still
                        // closes the statement.
                        val description = descriptions.get(statement.getText(codeIndex))
                            ?: throw IllegalStateException("Relationship item 'description' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'code' and entityColumn named 'code'.")
                        val descriptionPlus = descriptionsPlus.get(statement.getText(codeIndex))
                            ?: throw IllegalStateException("Relationship item 'descriptionPlus' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'code' and entityColumn named 'code'.")
                        result = CountryFullInformationDbEntity(information, description, descriptionPlus)
                    }
                } finally {
                    // Closing in finally releases the statement on success and on any exception.
                    statement.close()
                }
                return result
            }

            16 -> {
                val connection = p as SQLiteConnection
                (firstArg as LocalDatabase).newsInsertAdapter.u(connection, secondArg as Array<NewsDbEntity>)
                return unit
            }

            else -> {
                val connection = p as SQLiteConnection
                // Covers every kind not handled above, negative values included.
                val insertAdapter = (firstArg as TravelDatabase).travelInsertAdapter
                insertAdapter.u(connection, secondArg as Array<TravelDbEntity>)
            }
        }
        // Only the default branch gets here, because every other branch returns directly.
        return unit
    }
}
