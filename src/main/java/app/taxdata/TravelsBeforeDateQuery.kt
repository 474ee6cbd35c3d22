/*
 * Reads rows from the travels table whose arrival_date is at or before arrivalDate and maps each
 * row to a TravelDbEntity, as a Lambda1 that takes the connection as its argument. The constructor
 * fixes both the bound date and _selector, which chooses between an unordered query and one sorted
 * by arrival_date. Both branches bind, map and close the statement in the same way, so a change to
 * the column mapping has to be made in both.
 */
package app.taxdata

import app.compose.lambda.Lambda1
import com.cyrotia.data.local.database.dto.TravelDbEntity
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/**
 * Loads travels that arrived on or before the given date; selector 0 leaves them unordered,
 * any other value orders them by arrival date.
 */
class TravelsBeforeDateQuery(
  @JvmField val `_selector`: Int,
  @JvmField val arrivalDate: Long,
) : Lambda1 {
  /**
   * p1 must be a SQLiteConnection; any other type fails the cast with ClassCastException. Both
   * branches keep rows with arrival_date <= arrivalDate, inclusive. For example, with arrivalDate
   * = 100 a row arriving at 100 is kept and one arriving at 101 is not. When nothing matches, the
   * result is an empty list.
   */
  override fun invoke(p1: Any?): Any? {
    // The branches differ only in the SQL text, and everything after prepare is repeated line for
    // line.
    when (_selector) {
      0 -> {
        val _connection: SQLiteConnection = p1 as SQLiteConnection
        // Without ORDER BY, SQLite promises no row order, so callers using selector 0 must not
        // rely on the list being sorted.
        val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM travels WHERE arrival_date <= ?")
        val _result: MutableList<TravelDbEntity> = mutableListOf()
        // The finally block closes the prepared statement even when binding, column lookup or
        // mapping throws, so the statement is not left open on the connection.
        try {
          var _argIndex: Int = 1
          // Parameter indices start at 1, here for the single ? placeholder.
          _stmt.bindLong(_argIndex, arrivalDate)
          // Column positions are looked up by name once, before stepping, so the row loop reads by
          // index and does not depend on the column order of SELECT *.
          val _columnIndexOfId: Int = dbquery.QueryUtil.getColumnIndex(_stmt, "id")
          val _columnIndexOfCountryCode: Int = dbquery.QueryUtil.getColumnIndex(_stmt, "country_code")
          val _columnIndexOfArrivalDate: Int = dbquery.QueryUtil.getColumnIndex(_stmt, "arrival_date")
          val _columnIndexOfDepartureDate: Int = dbquery.QueryUtil.getColumnIndex(_stmt, "departure_date")
          val _columnIndexOfArrivalTicketUri: Int = dbquery.QueryUtil.getColumnIndex(_stmt, "arrival_ticket_uri")
          val _columnIndexOfDepartureTicketUri: Int = dbquery.QueryUtil.getColumnIndex(_stmt, "departure_ticket_uri")
          while (_stmt.step()) {
            val _item: TravelDbEntity
            val _tmpId: String
            // id and country_code are read without a null check because both columns are NOT NULL
            // in the schema.
            _tmpId = _stmt.getText(_columnIndexOfId)
            val _tmpCountryCode: String
            _tmpCountryCode = _stmt.getText(_columnIndexOfCountryCode)
            val _tmpArrivalDate: Long
            _tmpArrivalDate = _stmt.getLong(_columnIndexOfArrivalDate)
            // Nullable columns are tested with isNull first, because SQLite returns 0 when a NULL
            // is read as an integer, and that would look the same as a real date of 0.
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
            // The arguments follow the table's column order: id, country code, arrival, departure,
            // then the two ticket URIs.
            _item =
                    TravelDbEntity(_tmpId,_tmpCountryCode,_tmpArrivalDate,_tmpDepartureDate,_tmpArrivalTicketUri,_tmpDepartureTicketUri)
            _result.add(_item)
          }
        } finally {
          _stmt.close()
        }
        return _result
      }
      else -> {
        val _connection: SQLiteConnection = p1 as SQLiteConnection
        // ORDER BY sorts ascending by arrival_date, and rows that share the same arrival_date have
        // no guaranteed order among themselves.
        val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM travels WHERE arrival_date <= ? ORDER by arrival_date")
        val _result: MutableList<TravelDbEntity> = mutableListOf()
        try {
          var _argIndex: Int = 1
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
  }
}
