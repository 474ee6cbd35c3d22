/*
 * Selects every travel whose stay overlaps the inclusive window from departureDate to arrivalDate
 * and maps each row to a TravelDbEntity, in no guaranteed order. The connection arrives as the
 * Lambda1 argument, the statement is closed in finally, and nullable columns are checked with
 * isNull before they are read.
 */
package app.taxdata

import app.compose.lambda.Lambda1
import com.cyrotia.data.local.database.dto.TravelDbEntity
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

class TravelsOverlappingRangeQuery(
  @JvmField val departureDate: Long,
  @JvmField val arrivalDate: Long,
) : Lambda1 {
  public override fun invoke(p1: Any?): Any? {
    val _connection: SQLiteConnection = p1 as SQLiteConnection
    // A travel is kept when it leaves on or after departureDate, or has not left yet, and arrives
    // on or before arrivalDate. For example, with departureDate 10 and arrivalDate 20, a travel
    // arriving at 5 and departing at 10 is kept, one arriving at 5 and departing at 9 is not, one
    // arriving at 20 with no departure is kept, and one arriving at 21 is not.
    val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM travels WHERE (departure_date is null OR departure_date >= ?) AND arrival_date <= ?")
    val _result: MutableList<TravelDbEntity> = mutableListOf()
    try {
      var _argIndex: Int = 1
      // The window start, held in departureDate, binds to the first placeholder and the window
      // end, held in arrivalDate, binds to the second, so swapping them changes the result.
      _stmt.bindLong(_argIndex, departureDate)
      _argIndex = 2
      _stmt.bindLong(_argIndex, arrivalDate)
      val _columnIndexOfId: Int = dbquery.QueryUtil.getColumnIndex(_stmt, "id")
      val _columnIndexOfCountryCode: Int = dbquery.QueryUtil.getColumnIndex(_stmt, "country_code")
      val _columnIndexOfArrivalDate: Int = dbquery.QueryUtil.getColumnIndex(_stmt, "arrival_date")
      val _columnIndexOfDepartureDate: Int = dbquery.QueryUtil.getColumnIndex(_stmt, "departure_date")
      val _columnIndexOfArrivalTicketUri: Int = dbquery.QueryUtil.getColumnIndex(_stmt, "arrival_ticket_uri")
      val _columnIndexOfDepartureTicketUri: Int = dbquery.QueryUtil.getColumnIndex(_stmt, "departure_ticket_uri")
      while (_stmt.step()) {
        val _item: TravelDbEntity
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpCountryCode: String
        _tmpCountryCode = _stmt.getText(_columnIndexOfCountryCode)
        val _tmpArrivalDate: Long
        _tmpArrivalDate = _stmt.getLong(_columnIndexOfArrivalDate)
        val _tmpDepartureDate: Long?
        if (_stmt.isNull(_columnIndexOfDepartureDate)) {
          _tmpDepartureDate = null
        } else {
          _tmpDepartureDate = _stmt.getLong(_columnIndexOfDepartureDate)
        }
        val _tmpArrivalTicketUri: String?
        if (_stmt.isNull(_columnIndexOfArrivalTicketUri)) {
          _tmpArrivalTicketUri = null
        } else {
          _tmpArrivalTicketUri = _stmt.getText(_columnIndexOfArrivalTicketUri)
        }
        val _tmpDepartureTicketUri: String?
        if (_stmt.isNull(_columnIndexOfDepartureTicketUri)) {
          _tmpDepartureTicketUri = null
        } else {
          _tmpDepartureTicketUri = _stmt.getText(_columnIndexOfDepartureTicketUri)
        }
        _item =
                TravelDbEntity(_tmpId,_tmpCountryCode,_tmpArrivalDate,_tmpDepartureDate,_tmpArrivalTicketUri,_tmpDepartureTicketUri)
        _result.add(_item)
      }
    } finally {
      _stmt.close()
    }
    return _result
  }
}
