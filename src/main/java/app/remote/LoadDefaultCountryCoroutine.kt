/*
 * Fetches the whole settings node and builds one CountryDto with the fixed key "default" from its
 * countriesSettingDefault child, returning it in an ApiResult or passing the read's ResultError
 * through. Unlike the per-country loader, the first, last and middle offsets are read
 * independently, and each defaults to 0 with no rule tying them together.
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
 * Загружает «страну по умолчанию» из `settings/countriesSettingDefault`.
 * Возвращает [ResultError] вместо выброса при ошибке.
 */
suspend fun loadDefaultCountryCoroutine(handler: MultiPurposeHandler): Result<CountryDto> {
    // The read covers all of settings; countriesSettingDefault is taken from the returned snapshot
    // afterwards.
    val task: Task<DataSnapshot> = handler.database.child("settings").get()
    val snapshot = when (val settingsResult = MultiPurposeHandler.awaitTask(task)) {
        is ResultError -> return settingsResult
        is ApiResult -> settingsResult.value
    }

    val countrySettings = snapshot.child("countriesSettingDefault").value as HashMap<*, *>
    val localizedDescriptions: Map<*, *> =
        countrySettings["descriptionResidents"] as HashMap<*, *>? ?: emptyMap<Any?, Any?>()

    // Each offset is the variant0 entry of its own map, and a missing map or entry gives 0, so a
    // stored middle offset of 3 alone yields first 0, last 0, middle 3.
    val countryOffsetFirstDate =
        (countrySettings["countryOffsetFirstDate"] as HashMap<*, *>?)?.get("variant0") as Long? ?: 0L
    val countryOffsetLastDate =
        (countrySettings["countryOffsetLastDate"] as HashMap<*, *>?)?.get("variant0") as Long? ?: 0L
    val countryOffsetMiddleDate =
        (countrySettings["countryOffsetMiddleDate"] as HashMap<*, *>?)?.get("variant0") as Long? ?: 0L
    val daysToResident =
        (countrySettings["daysToResident"] as HashMap<*, *>?)?.get("default") as Long? ?: 0L
    // notResidentAnyCountry has no default and stays null when absent, while the default entry
    // above falls back to 0.
    val daysToResidentNeverEntered =
        (countrySettings["daysToResident"] as HashMap<*, *>?)?.get("notResidentAnyCountry") as Long?

    return ApiResult(
        CountryDto(
            "default",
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
                localizedDescriptions["en"].toString(),
                localizedDescriptions["ru"].toString(),
                localizedDescriptions["zh"].toString(),
            ),
        )
    )
}

/** The load as the block that callers hand to withContext. */
fun LoadDefaultCountryCoroutine(
    handler: MultiPurposeHandler,
    completion: Continuation<*>?,
): suspend CoroutineScope.() -> Result<CountryDto> = { loadDefaultCountryCoroutine(handler) }
