package app.arrival

/**
 * Stores the resolved user email result in cachedFlags, which buildReportHtml reads.
 */
internal suspend fun ArrivalViewModel.loadResult() {
    val email = sessionRepository.resolveUserEmail()
    cachedFlags = email
}
