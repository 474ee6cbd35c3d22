package travel

import app.mvi.ViewEvent

// The travel list's fixed events (EventDispatcher 20 to 23).
object TravelItem : ViewEvent

object TravelSummary : ViewEvent

object TravelDraft : ViewEvent

object TravelNone : ViewEvent
