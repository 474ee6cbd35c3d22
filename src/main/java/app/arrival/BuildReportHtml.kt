/*
 * Builds a string of HTML table rows, one per trip, and hands it to the UI as a ReportReady
 * effect. If the resident country is unset or the subscription refresh returns false, it emits
 * ReportUnavailable instead. It relies on cachedFlags, which loadResult fills. Trips are ordered
 * by arrival and then departure date, and every date is formatted in UTC.
 */
package app.arrival

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.cyrotia.domain.entity.TravelEntity
import kotlinx.coroutines.launch
import time.DateUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal suspend fun ArrivalViewModel.buildReportHtml() {
    val flags = cachedFlags
    if (flags == null || flags.residentCountryCodeProperty == null) {
        viewModelScope.launch {
            emitEffect(ArrivalEffect.ReportUnavailable)
        }
        return
    }
    val subscription = purchaseRepository
    // The subscription is checked only after the flags check, and either failure leads to the same
    // ReportUnavailable effect.
    if (!subscription.refreshSubscriptionStatus()) {
        viewModelScope.launch {
            emitEffect(ArrivalEffect.ReportUnavailable)
        }
        return
    }
    // cachedFlags is read again after the suspending refresh; if it is null by then, the function
    // returns without emitting any effect.
    val resident = cachedFlags?.residentCountryCodeProperty ?: return
    val entries = loadTravelsWithDays()
    val html = buildString {
        entries.sortedWith(
            compareBy<Pair<TravelEntity, Long>>({ it.first.arrivalDate }, { it.first.departureDate })
        ).forEach { (travel, days) ->
            val start = DateUtils.startOfDay(travel.arrivalDate)
            // Trips without a (positive) departure date run until today.
            val end = travel.departureDate?.takeIf { it > 0L }?.let { DateUtils.endOfDay(it) }
                ?: DateUtils.endOfDay(DateUtils.nowUtcMillis())
            // A fresh formatter per row, pinned to UTC so the printed day does not shift with the
            // device time zone.
            val startFormatted = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).apply {
                timeZone = DateUtils.UTC
            }.format(Date(start))
            val endFormatted = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).apply {
                timeZone = DateUtils.UTC
            }.format(Date(end))
            // Only the country code is HTML-escaped; the dates and day count come from this code.
            // No table wrapper is added, so no trips yield an empty string.
            append("<tr><td>${TextUtils.htmlEncode(travel.countryCode)}</td><td>${startFormatted}</td><td>${endFormatted}</td><td>${days}</td></tr>")
        }
    }
    // Empty when no wanted country is set.
    val wantedCountryName = countriesRepository.getWantedCountry()?.name ?: ""
    viewModelScope.launch {
        // Uses the earlier flags snapshot, and a null email becomes an empty string.
        emitEffect(ArrivalEffect.ReportReady(html, wantedCountryName, flags.email.orEmpty()))
    }
}
