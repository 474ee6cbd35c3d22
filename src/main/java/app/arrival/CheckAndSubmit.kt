/*
 * Refreshes news without forcing it, then publishes whether cached and unseen news exist. If the
 * refresh throws, both values are published as false and the function stops.
 */
package app.arrival

internal suspend fun ArrivalViewModel.checkAndSubmit() {
    val configRefreshed = runCatching {
        newsRepository.refreshNews(forceRefresh = false)
    }
    if (configRefreshed.exceptionOrNull() != null) {
        updateState { state -> ArrivalStateChanged(false, false) }
    }
    if (configRefreshed.isFailure) { return }
    val hasCachedNews = newsRepository.hasCachedNews()
    val hasUnseenNews = newsRepository.hasUnseenNews()
    updateState { state -> ArrivalStateChanged(hasCachedNews, hasUnseenNews) }
}
