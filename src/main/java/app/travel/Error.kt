/*
 * An add-travel effect carrying an error title and message to show.
 */
package app.travel

data class Error(
    val title: String,
    val message: String
) : AddTravelEffect
