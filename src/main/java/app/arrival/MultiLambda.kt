/*
 * Bundles many one-argument functions into one class, each bound for life to one case number and
 * one captured object. Each case casts both to the types it expects and either returns a derived
 * value or performs a side effect and returns Unit. The cases copy screen states with captured
 * values, handle photo loading and back presses on fragments, and feed serializer descriptors and
 * JSON encoders. Others set up and query a Room database or format collection and map entries for
 * toString. Every number above 28 falls to the else branch, the map-entry formatter.
 */
package app.arrival

import android.graphics.drawable.Drawable
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.collection.ArrayMap
import androidx.navigation.NavBackStackEntry
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.support.ActionRunner
import app.compose.lambda.Lambda1
import app.countries.CountriesState
import app.countries.CountriesViewModel
import app.database.BaseDatabase
import app.database.DatabaseConfig
import app.database.DatabaseHolder
import app.database.SqlDatabase
import app.json.JsonNode
import app.json.tree.TreeEncoder
import app.navigation.EntryObserver
import app.navigation.FragmentNavigation
import app.presentation.screens.ItemState
import app.promo.BackPressed
import app.serial.BuiltDescriptor
import app.serial.DescriptorBuilder
import app.serial.generated.GeneratedDescriptor
import app.serial.generated.ObjectTypeSerializer
import app.taxdata.CountryDescriptionDao
import app.text.MatchGroups
import com.google.android.material.search.SearchView
import com.cyrotia.data.local.database.dto.CountryDescriptionDbEntity
import com.cyrotia.data.local.database.dto.CountryDescriptionPlusDbEntity
import com.cyrotia.data.local.database.dto.CountryFullInformationDbEntity
import com.cyrotia.data.local.database.dto.CountryInformationDbEntity
import com.cyrotia.presentation.travels.add.photo.RePhotoFragment
import com.cyrotia.presentation.travels.country_select.CountrySelectFragment
import com.cyrotia.presentation.travels.promo.PromoFragment
import kotlin.jvm.internal.Ref

/** One-argument callbacks sharing a single class; [caseId] selects the behaviour applied to [captured]. */
internal class MultiLambda(
    private val captured: Any?,
    private val caseId: Int,
) : Lambda1 {
    @Suppress("UNCHECKED_CAST", "RemoveExplicitTypeArguments")
    override fun invoke(arg: Any?): Any? = when (caseId) {
        // The list onboarding flag defaults to true when the preference was never written, and the
        // same copy always hides the wanted-country onboarding.
        0 -> (arg as ArrivalState).copy(
            shouldShowCountriesOnboarding =
                (captured as ArrivalViewModel).sessionRepository.preferences.sharedPreferences
                    .getBoolean("show_country_list_onboarding", true),
            shouldShowWantedCountryOnBoarding = false
        )

        1 -> (arg as ArrivalState).copy(sortPeriod = captured as app.alerts.Period)

        2 -> (arg as ArrivalState).copy(sortPeriod = captured as app.alerts.CustomPeriod)

        // Predicate that is true for the row whose country code equals the captured entity's code.
        3 -> (arg as app.country.model.CountryRow).item.code ==
                (captured as app.alerts.CountryEntity).code

        // With no listener set this does nothing; the Boolean argument is passed through
        // unchanged.
        4 -> {
            (captured as app.arrival.ArrivalBottomSheetFragment).listener?.invoke(arg as Boolean)
            Unit
        }

        5 -> (captured as MatchGroups).get(arg as Int)

        // Loads the captured detail state's HTML as a text/html document into the WebView given as
        // the argument.
        6 -> (arg as android.webkit.WebView).loadData(
            (captured as app.presentation.screens.CountryDetailState).html, "text/html", "UTF_8"
        )

        7 -> ItemState(captured as ArrayList<*>)

        8 -> captured as app.family.ProfileState

        9 -> (arg as app.family.ProfileState).copy(familySubscriptionState = captured as app.family.FamilySubscriptionState)

        10 -> (arg as profile.EditProfileState).copy(
            familySubscriptionStatus = captured as app.alerts.FamilySubscriptionStatus
        )

        // Runs once the photo drawable is ready: progress and placeholder are hidden so only the
        // loaded image shows.
        11 -> {
            val drawable = arg as Drawable
            val fragment = captured as RePhotoFragment
            fragment.binding.progress.visibility = View.GONE
            fragment.binding.placeholder.visibility = View.GONE
            fragment.binding.photo.setImageDrawable(drawable)
            Unit
        }

        // Describes one element as name and descriptor name; index 0 named "code" with descriptor
        // "kotlin.String" gives "code: kotlin.String".
        12 -> {
            val index = arg as Int
            val descriptor = captured as BuiltDescriptor
            descriptor.elementNames[index] + ": " + descriptor.elementDescriptors[index].name
        }

        13 -> {
            val callback = arg as OnBackPressedCallback
            val fragment = captured as CountrySelectFragment
            val searchView = fragment.binding.searchView
            // While the search view is open, back closes it instead of leaving the screen
            if (searchView.currentTransitionState != SearchView.TransitionState.SHOWN &&
                searchView.currentTransitionState != SearchView.TransitionState.SHOWING
            ) {
                // Removal must come before onBackPressed, or the dispatcher would route the same
                // press back to this callback instead of the next handler.
                callback.remove()
                fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            } else {
                fragment.binding.searchView.hide()
            }
            Unit
        }

        // Refreshes the state's country list from the view model's current countries.
        14 -> (arg as CountriesState).copy(countries = (captured as CountriesViewModel).countries)

        // Copies the serializer's annotations onto the descriptor being built.
        15 -> {
            (arg as DescriptorBuilder).annotations =
                (captured as ObjectTypeSerializer).annotations as List<Annotation>
            Unit
        }

        // Same "name: descriptor name" format as case 12, read through the generated descriptor.
        16 -> {
            val index = arg as Int
            val descriptor = captured as GeneratedDescriptor
            descriptor.names[index] + ": " + descriptor.elementDescriptor(index).name
        }

        // Unlike case 13, back is not re-dispatched: the callback is dropped so later presses
        // reach other handlers, and this press goes to the promo view model as a BackPressed
        // intent.
        17 -> {
            val callback = arg as OnBackPressedCallback
            callback.remove()
            (captured as PromoFragment).viewModel.onIntent(BackPressed)
            Unit
        }

        18 -> EntryObserver(1, captured as FragmentNavigation, arg as NavBackStackEntry)

        19 -> {
            // Stores the node under the tag on top of the encoder's tag stack, so that tag has to
            // be pushed before this runs.
            val node = arg as JsonNode
            val encoder = captured as TreeEncoder
            encoder.putElement(node, encoder.tagStack.last() as String)
            Unit
        }

        // Overwrites the captured ObjectRef's element, so every holder of the same Ref sees the
        // latest node.
        20 -> {
            (captured as Ref.ObjectRef<JsonNode?>).element = arg as JsonNode
            Unit
        }

        // Loads the full record for code 'default' by reading the rows twice. The first pass
        // collects each code as a key of two maps, which the DAO then fills with description and
        // description-plus rows. The second pass, after reset, builds one result from the first
        // row. Without wildcards, SQLite's LIKE matches only 'default', ignoring ASCII case.
        21 -> {
            val dao = captured as CountryDescriptionDao
            val _tmpTax = arg as SQLiteConnection
            val stmt = _tmpTax.prepare(
                "SELECT * FROM country_tax_information WHERE code LIKE 'default'"
            )
            try {
                val _cursorIndexOfCode = getColumnIndexOrThrow(stmt, "code")
                val _cursorIndexOfOffsetFirstDate = getColumnIndexOrThrow(stmt, "offset_first_date")
                val _cursorIndexOfOffsetLastDate = getColumnIndexOrThrow(stmt, "offset_last_date")
                val _cursorIndexOfOffsetMiddleDate = getColumnIndexOrThrow(stmt, "offset_middle_date")
                val _cursorIndexOfDaysToResident = getColumnIndexOrThrow(stmt, "days_to_resident")
                val _cursorIndexOfNotResident = getColumnIndexOrThrow(
                    stmt,
                    "not_resident_any_country"
                )
                val _collectionDescription = ArrayMap<String, CountryDescriptionDbEntity?>()
                val _collectionDescriptionPlus = ArrayMap<String, CountryDescriptionPlusDbEntity?>()
                // Every key starts mapped to null; a code still mapped to null after the fill has
                // no related row.
                while (stmt.step()) {
                    _collectionDescription.put(stmt.getText(_cursorIndexOfCode), null)
                    _collectionDescriptionPlus.put(stmt.getText(_cursorIndexOfCode), null)
                }
                // Reset rewinds the statement so the next step reads the first row again.
                stmt.reset()
                dao.fillDescriptionMap(_tmpTax, _collectionDescription)
                dao.fillDescriptionPlusMap(_tmpTax, _collectionDescriptionPlus)
                if (stmt.step()) {
                    val _tmp: CountryInformationDbEntity
                    val _tmpCode: String
                    _tmpCode = stmt.getText(_cursorIndexOfCode)
                    val _tmpOffsetFirstDate: Long
                    _tmpOffsetFirstDate = stmt.getLong(_cursorIndexOfOffsetFirstDate)
                    val _tmpOffsetLastDate: Long
                    _tmpOffsetLastDate = stmt.getLong(_cursorIndexOfOffsetLastDate)
                    val _tmpOffsetMiddleDate: Long
                    _tmpOffsetMiddleDate = stmt.getLong(_cursorIndexOfOffsetMiddleDate)
                    val _tmpDaysToResident: Long
                    _tmpDaysToResident = stmt.getLong(_cursorIndexOfDaysToResident)
                    val _tmpNotResident: Long?
                    if (stmt.isNull(_cursorIndexOfNotResident)) {
                        _tmpNotResident = null
                    } else {
                        _tmpNotResident = stmt.getLong(_cursorIndexOfNotResident)
                    }
                    _tmp = CountryInformationDbEntity(
                        code = _tmpCode,
                        offsetFirstDate = _tmpOffsetFirstDate,
                        offsetLastDate = _tmpOffsetLastDate,
                        offsetMiddleDate = _tmpOffsetMiddleDate,
                        daysToResident = _tmpDaysToResident,
                        notResidentAnyCountry = _tmpNotResident
                    )
                    val _tmpDescriptionCollection: CountryDescriptionDbEntity?
                    val _key: String
                    _key = stmt.getText(_cursorIndexOfCode)
                    _tmpDescriptionCollection = _collectionDescription.get(_key)
                    // Both related rows are required: a missing description or description-plus
                    // row throws IllegalStateException instead of returning a partial record.
                    if (_tmpDescriptionCollection == null) {
                        error("Relationship item 'description' was expected to be NON-NULL but is NULL in @Relation involving " +
                                "a parent column named 'code' and entityColumn named 'code'.")
                    }
                    val _tmpDescriptionPlusCollection: CountryDescriptionPlusDbEntity?
                    val _key_1: String
                    _key_1 = stmt.getText(_cursorIndexOfCode)
                    _tmpDescriptionPlusCollection = _collectionDescriptionPlus.get(_key_1)
                    if (_tmpDescriptionPlusCollection == null) {
                        error("Relationship item 'descriptionPlus' was expected to be NON-NULL but is NULL in @Relation involving " +
                                "a parent column named 'code' and entityColumn named 'code'.")
                    }
                    CountryFullInformationDbEntity(
                        countryInformation = _tmp,
                        description = _tmpDescriptionCollection,
                        descriptionPlus = _tmpDescriptionPlusCollection
                    )
                } else {
                    // No matching row also throws, so callers get either a full record or an
                    // exception.
                    error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.cyrotia.`data`.local.database.dto.CountryFullInformationDbEntity>.")
                }
            } finally {
                // Closing in finally releases the statement even when a lookup or relation check
                // throws.
                stmt.close()
            }
        }

        22 -> {
            (captured as ActionRunner).invoke()
            Unit
        }

        23 -> (captured as app.vallevex.PurchaseRepository).call()

        24 -> {
            (captured as DatabaseHolder).database = arg as SqlDatabase
            Unit
        }

        25 -> (captured as BaseDatabase).createOpenHelper(
            arg as DatabaseConfig
        )

        // Runs the captured no-argument function and returns its result; the argument is ignored.
        26 -> (captured as Function0<*>).invoke()

        // Marks purchases as synced; apply() changes the in-memory value at once and writes to
        // disk asynchronously.
        27 -> {
            (captured as app.country.repository.SubscriptionManager).preferences.sharedPreferences
                .edit().putBoolean("was_sync_purchases", true).apply()
            Unit
        }

        // Element formatter for a collection's toString: the collection itself prints as "(this
        // Collection)" so self-containment does not recurse forever, and any other element, null
        // included, uses toString.
        28 -> if (arg === captured as AbstractCollection<*>) {
            "(this Collection)"
        } else {
            arg.toString()
        }

        else -> {
            // Entry formatter for a map's toString: key and value are joined by '=', and either
            // one that is the map itself prints as "(this Map)"; an entry ("a", 1) gives "a=1".
            val entry = arg as Map.Entry<*, *>
            val map = captured as AbstractMap<*, *>
            val key = entry.key
            val builder = StringBuilder()
                .append(if (key === map) "(this Map)" else key.toString())
                .append('=')
            val value = entry.value
            builder.append(if (value !== map) value.toString() else "(this Map)").toString()
        }
    }
}
