/*
 * Function object that applies the string value to an input chosen by kind. Kinds 0 to 3, 5 and 6
 * return state copies, kind 4 combines strings, 7 and 8 wrap value in PhotoState, and 9 compares
 * value with a pair's first element. Kind 10 deletes from the travels table through the given
 * SQLiteConnection, and any other kind reads one row from that table. The input must already have
 * the type its kind casts to, or the cast throws ClassCastException.
 */
package app.register

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.family.InviterState
import app.family.ProfileState
import app.travels.photo.PhotoState
import com.cyrotia.data.local.database.dto.TravelDbEntity
import profile.EditProfileState

class FieldUpdate(val value: String, val kind: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? = when (kind) {
        0 -> (input as RegisterState).copy(password = value)
        1 -> (input as RegisterState).copy(name = value)
        2 -> (input as RegisterState).copy(email = value)
        3 -> (input as RegisterState).copy(repeatPassword = value)
        4 -> {
            val existing = input as String
            // With a blank existing text, the longer string wins: existing " " and value "ab" give
            // "ab".
            if (existing.isBlank()) {
                // Keeps the prefix when the input got shorter than it
                if (existing.length < value.length) value else existing
            } else {
                // With non-blank existing text, value is prepended: existing "cd" and value "ab"
                // give "abcd".
                value + existing
            }
        }
        5 -> (input as ProfileState).copy(
            familySubscriptionState = InviterState(inviteeMail = value.lowercase())
        )
        6 -> (input as EditProfileState).copy(name = value)
        7 -> PhotoState(value)
        8 -> PhotoState(value)
        // Returns a Boolean, not a state: true only when the pair's first element equals value.
        9 -> (input as Pair<*, *>).first == value
        10 -> {
            val connection = input as SQLiteConnection
            // The id is matched with LIKE, so wildcard characters in value act as patterns.
            val statement = connection.prepare("DELETE FROM travels WHERE id LIKE ?")
            try {
                statement.bindText(1, value)
                statement.step()
            } finally {
                statement.close()
            }
            // Returns Unit, so callers get no count of deleted rows.
            Unit
        }
        else -> {
            val connection = input as SQLiteConnection
            val stmt = connection.prepare("SELECT * FROM travels WHERE id LIKE ? LIMIT 1")
            try {
                stmt.bindText(1, value)
                // Column indexes are resolved before stepping, and any column missing from the
                // result throws.
                val idIdx = getColumnIndexOrThrow(stmt, "id")
                val countryCodeIdx = getColumnIndexOrThrow(stmt, "country_code")
                val arrivalDateIdx = getColumnIndexOrThrow(stmt, "arrival_date")
                val departureDateIdx = getColumnIndexOrThrow(stmt, "departure_date")
                val arrivalTicketUriIdx = getColumnIndexOrThrow(stmt, "arrival_ticket_uri")
                val departureTicketUriIdx = getColumnIndexOrThrow(stmt, "departure_ticket_uri")
                // If step finds no row, the result is null instead of an entity.
                if (stmt.step()) TravelDbEntity(
                    id = stmt.getText(idIdx),
                    countryCode = stmt.getText(countryCodeIdx),
                    arrivalDate = stmt.getLong(arrivalDateIdx),
                    departureDate = if (stmt.isNull(departureDateIdx)) null else stmt.getLong(departureDateIdx),
                    arrivalTicketUri = if (stmt.isNull(arrivalTicketUriIdx)) null else stmt.getText(arrivalTicketUriIdx),
                    departureTicketUri = if (stmt.isNull(departureTicketUriIdx)) null else stmt.getText(departureTicketUriIdx)
                ) else null
            } finally {
                stmt.close()
            }
        }
    }
}
