/*
 * Reads the codes of the country tax information table as a function over an open SQLite
 * connection.
 */
package app.queries

import androidx.sqlite.SQLiteConnection

/** The code of each country with tax information, the default row aside. */
class ConstantLambda(private val kind: Int) : (SQLiteConnection) -> List<ConstantLambda.CountryCode> {
    data class CountryCode(val code: String)

    override fun invoke(connection: SQLiteConnection): List<CountryCode> {
        val statement = connection.prepare("SELECT code FROM country_tax_information WHERE code NOT LIKE ?")
        try {
            // The pattern has no wildcards, so only a code equal to "default" is skipped, ignoring
            // ASCII case as SQLite's LIKE does.
            statement.bindText(1, "default")
            val codes = mutableListOf<CountryCode>()
            while (statement.step()) codes += CountryCode(statement.getText(0))
            return codes
        } finally {
            // The statement is closed even when a step or read throws.
            statement.close()
        }
    }
}
