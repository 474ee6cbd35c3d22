/*
 * UI message for a report: country and body return the name and table, and message returns
 * resultString, which has default text.
 */
package app.arrival

data class SendReport(
    val tableContent:String,
    val wantedCountryName:String,
    val email:String,
    val resultString:String = "Your report is in the attached HTML file. You can copy the table to EXCEL to work with data."
):UiMessage {
    val country: String get() = wantedCountryName
    val body: String get() = tableContent
    override val message: String get() = resultString
}
