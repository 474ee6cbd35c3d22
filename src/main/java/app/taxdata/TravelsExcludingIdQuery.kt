package app.taxdata

import app.compose.lambda.Lambda1
import com.cyrotia.data.local.database.dto.TravelDbEntity
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/**
 * Loads travels that arrived on or before the given date, leaving out those whose id matches the given one.
 */
class TravelsExcludingIdQuery(
  @JvmField val id: String?,
  @JvmField val arrivalDate: Long,
) : Lambda1 {
  /**
   * p1 must be a SQLiteConnection. Rows are kept when id does not match with NOT LIKE and arrival_date
   * <= arrivalDate, inclusive. For example, with id "a" and arrivalDate 100, a row with id "a" is
   * left out, and a row "b" arriving at 100 is kept.
   */
  public override fun invoke(p1: Any?): Any? {
    val _connection: SQLiteConnection = p1 as SQLiteConnection
    val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM travels WHERE id not like ? AND arrival_date <= ?")
    val _result: MutableList<TravelDbEntity> = mutableListOf()
    try {
      var _argIndex: Int = 1
      // A null id binds SQL NULL. NOT LIKE NULL evaluates to NULL, so no row passes the WHERE and
      // the result is empty.
      if (id == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, id)
      }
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
      // The statement is closed whether reading finishes or throws.
      _stmt.close()
    }
    return _result
  }
}
