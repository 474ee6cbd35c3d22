package family

import app.family.ProfileEvent

/** Open the notification settings. */
object DismissEvent : app.family.DismissEvent

/** Reload the profile. */
object SaveEvent : app.family.SaveEvent

object CloseEvent : ProfileEvent
