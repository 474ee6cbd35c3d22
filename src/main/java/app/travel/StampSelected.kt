/*
 * Selected stamp variant that carries the picked image as a URI string.
 */
package app.travel

data class StampSelected(
    val uri: String
): SelectedStamp
