/*
 * Reads every child of countriesSetting and maps each one into a CountryDto keyed by the child's
 * key, returning the list in an ApiResult or passing the read's ResultError through unchanged.
 * Numeric settings come from nested maps under variant0 or default keys, and two localized text
 * maps supply en, ru and zh strings.
 */
package app.remote

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import app.database.DataSnapshot
import app.result.ApiResult
import app.result.Result
import app.result.ResultError
import app.vallevex.MultiPurposeHandler
import com.google.android.gms.tasks.Task
import com.cyrotia.data.remote.dto.CountryDto
import com.cyrotia.data.remote.dto.LocalizedInfoDto

/**
 * Загружает список стран из `countriesSetting`.
 * Возвращает [ResultError] вместо выброса при ошибке.
 */
suspend fun loadCountriesCoroutine(handler: MultiPurposeHandler): Result<List<CountryDto>> {
    val task: Task<DataSnapshot> = handler.database.child("countriesSetting").get()
    // The when handles only ResultError and ApiResult; an error is returned as is, so no parsing
    // runs after a failed read.
    val snapshot = when (val result = MultiPurposeHandler.awaitTask(task)) {
        is ResultError -> return result
        is ApiResult -> result.value
    }

    val countries = mutableListOf<CountryDto>()
    snapshot.children.forEach { countrySnapshot ->
        val countryRef = countrySnapshot.key
        val fields = countrySnapshot.value as HashMap<*, *>
        val localizedDescriptions: Map<*, *> =
            fields["descriptionResidentsNotSubscription"] as HashMap<*, *>? ?: emptyMap<Any?, Any?>()

        // descriptionResidentsNotSubscription feeds the first LocalizedInfoDto and
        // descriptionResidentsPlus the second; a missing map becomes empty.
        val localizedFlags: Map<*, *> =
            fields["descriptionResidentsPlus"] as HashMap<*, *>? ?: emptyMap<Any?, Any?>()

        val countryOffsetMiddleDate =
            (fields["countryOffsetMiddleDate"] as HashMap<*, *>?)?.get("variant0") as Long? ?: 0L

        // The middle offset decides the other two: when it is 0, whether absent or stored as 0,
        // first and last are forced to 1, so no middle gives first 1, last 1, middle 0; otherwise
        // both are read and default to 0.
        val countryOffsetFirstDate: Long = if (countryOffsetMiddleDate != 0L) {
            (fields["countryOffsetFirstDate"] as HashMap<*, *>?)?.get("variant0") as Long? ?: 0L
        } else 1L

        val countryOffsetLastDate: Long = if (countryOffsetMiddleDate != 0L) {
            (fields["countryOffsetLastDate"] as HashMap<*, *>?)?.get("variant0") as Long? ?: 0L
        } else 1L

        val daysToResident =
            (fields["daysToResident"] as HashMap<*, *>?)?.get("default") as Long? ?: 0L
        // Unlike the default entry, notResidentAnyCountry has no fallback and stays null when
        // missing.
        val daysToResidentNeverEntered =
            (fields["daysToResident"] as HashMap<*, *>?)?.get("notResidentAnyCountry") as Long?

        if (countryRef != null) {
            // Children with a null key are skipped after their fields have been read, and list
            // order follows snapshot.children.
            countries.add(
                CountryDto(
                    countryRef,
                    countryOffsetFirstDate,
                    countryOffsetLastDate,
                    countryOffsetMiddleDate,
                    daysToResident,
                    daysToResidentNeverEntered,
                    LocalizedInfoDto(
                        localizedDescriptions["en"].toString(),
                        localizedDescriptions["ru"].toString(),
                        localizedDescriptions["zh"].toString(),
                    ),
                    LocalizedInfoDto(
                        localizedFlags["en"].toString(),
                        localizedFlags["ru"].toString(),
                        localizedFlags["zh"].toString(),
                    ),
                )
            )
        }
    }

    return ApiResult(countries)
}

/** The load as the block that callers hand to withContext. */
fun LoadCountriesCoroutine(
    handler: MultiPurposeHandler,
    completion: Continuation<*>?,
): suspend CoroutineScope.() -> Result<List<CountryDto>> = { loadCountriesCoroutine(handler) }
