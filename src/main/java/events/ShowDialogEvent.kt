package events

import androidx.room.RoomOpenDelegate

typealias ShowDialogEvent = RoomOpenDelegate.ValidationResult

/** The schema check's result; the third argument is not read. */
fun ShowDialogEvent(isValid: Boolean, expectedFoundMsg: String?, unused: Int) =
    RoomOpenDelegate.ValidationResult(isValid, expectedFoundMsg)
