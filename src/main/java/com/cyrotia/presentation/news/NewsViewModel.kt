/*
 * Refreshes and shows the news on resume, and turns a tapped item into an OpenUrl effect.
 */
package com.cyrotia.presentation.news

import androidx.lifecycle.viewModelScope
import app.country.repository.NewsRepository
import app.mvi.BaseViewModel
import kotlinx.coroutines.launch

class NewsViewModel(private val newsRepository: NewsRepository) : BaseViewModel<NewsEvent, NewsState>(NewsState()) {

    override fun handleEvent(event: NewsEvent) {
        when (event) {
            NewsEvent.OnResume -> viewModelScope.launch {
                try {
                    newsRepository.refreshNews(saveLocal = true)
                } catch (e: Exception) {
                    // A failed refresh only shows a message; the local news below are still
                    // loaded.
                    emitEffect(NewsEffect.ShowMessage(e.message ?: e.toString()))
                }
                val news = newsRepository.toLocalizedNews()
                updateState { copy(news = news) }
            }
            is NewsEvent.OpenNews -> {
                val link = LINK.find(event.news.description) ?: return
                emitEffect(NewsEffect.OpenUrl(link.value))
            }
        }
    }

    private companion object {
        val LINK = Regex("https?://\\S+")
    }
}
