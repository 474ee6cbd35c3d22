package com.cyrotia.presentation.news

import app.alerts.NewsEntity
import app.mvi.UiEffect
import app.mvi.ViewEvent
import app.mvi.ViewState

/** The news, newest first. */
data class NewsState(val news: List<NewsEntity> = emptyList()) : ViewState

sealed interface NewsEvent : ViewEvent {
    /** The screen is shown: the news are fetched again. */
    data object OnResume : NewsEvent

    /** The user tapped [news]; its link, if it has one, opens. */
    data class OpenNews(val news: NewsEntity) : NewsEvent
}

sealed interface NewsEffect : UiEffect {
    data class OpenUrl(val url: String) : NewsEffect

    data class ShowMessage(val message: String) : NewsEffect
}
