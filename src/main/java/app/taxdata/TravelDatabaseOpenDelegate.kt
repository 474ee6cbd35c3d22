/*
 * Describes to Room the on-disk schema of five tables and drives their lifecycle: createAllTables
 * issues the CREATE TABLE statements and stamps room_master_table, dropAllTables removes the five
 * data tables, and onValidateSchema checks the live tables against hand-built TableInfo
 * descriptions. Room's open helper calls these hooks, and onOpen hands each connection to the
 * owning TRDataBase_Impl, while onPreMigrate runs a preparation step before migrations. The column
 * lists in createAllTables and onValidateSchema describe the same tables twice. A column added,
 * renamed or made nullable in one place must be changed the same way in the other, or validation
 * fails when the database opens.
 */
package app.taxdata

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.sqlite.SQLiteConnection
import com.cyrotia.data.local.database.api.TRDataBase_Impl
import java.util.LinkedHashMap
import java.util.LinkedHashSet

/**
 * The three constructor arguments go to RoomOpenDelegate as the schema version and two identity
 * hashes. The third is the same literal that createAllTables writes into room_master_table, so the
 * two should be edited together.
 */
class TravelDatabaseOpenDelegate(@JvmField val `database`: TRDataBase_Impl) :
    RoomOpenDelegate(
        4,
        "dccaf60d73fb249b5156dbf5536f5ff2",
        "cfb6a8adacc68b1debf560bb56240164",
    ) {
    /**
     * Every statement uses IF NOT EXISTS or INSERT OR REPLACE, so running this again over existing
     * tables leaves their rows in place and keeps a single master row. Each data table has a
     * single-column text primary key, so two rows cannot share an id or code.
     */
    public override fun createAllTables(connection: SQLiteConnection) {
        dbexec.SqlRunner.execSql(connection, "CREATE TABLE IF NOT EXISTS `travels` (`id` TEXT NOT NULL, `country_code` TEXT NOT NULL, `arrival_date` INTEGER NOT NULL, `departure_date` INTEGER, `arrival_ticket_uri` TEXT, `departure_ticket_uri` TEXT, PRIMARY KEY(`id`))")
        dbexec.SqlRunner.execSql(connection, "CREATE TABLE IF NOT EXISTS `country_tax_information` (`code` TEXT NOT NULL, `offset_first_date` INTEGER NOT NULL, `offset_last_date` INTEGER NOT NULL, `offset_middle_date` INTEGER NOT NULL, `days_to_resident` INTEGER NOT NULL, `not_resident_any_country` INTEGER, PRIMARY KEY(`code`))")
        dbexec.SqlRunner.execSql(connection, "CREATE TABLE IF NOT EXISTS `country_tax_description` (`code` TEXT NOT NULL, `description_en` TEXT NOT NULL, `description_ru` TEXT NOT NULL, `description_zh` TEXT NOT NULL, PRIMARY KEY(`code`))")
        dbexec.SqlRunner.execSql(connection, "CREATE TABLE IF NOT EXISTS `country_tax_description_plus` (`code` TEXT NOT NULL, `description_en` TEXT NOT NULL, `description_ru` TEXT NOT NULL, `description_zh` TEXT NOT NULL, PRIMARY KEY(`code`))")
        dbexec.SqlRunner.execSql(connection, "CREATE TABLE IF NOT EXISTS `news` (`id` TEXT NOT NULL, `title_en` TEXT NOT NULL, `title_ru` TEXT NOT NULL, `title_zh` TEXT NOT NULL, `description_en` TEXT NOT NULL, `description_ru` TEXT NOT NULL, `description_zh` TEXT NOT NULL, `date` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // room_master_table holds the identity hash that Room reads back on later opens to tell
        // whether the stored schema matches this code.
        dbexec.SqlRunner.execSql(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on the fixed id 42 overwrites the one row instead of adding a second
        // one.
        dbexec.SqlRunner.execSql(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cfb6a8adacc68b1debf560bb56240164')")
    }

    /**
     * Removes only the five data tables and leaves room_master_table in place; createAllTables
     * later overwrites its row rather than adding one. None of the tables declares a foreign key,
     * so the drop order has no effect.
     */
    public override fun dropAllTables(connection: SQLiteConnection) {
        dbexec.SqlRunner.execSql(connection, "DROP TABLE IF EXISTS `travels`")
        dbexec.SqlRunner.execSql(connection, "DROP TABLE IF EXISTS `country_tax_information`")
        dbexec.SqlRunner.execSql(connection, "DROP TABLE IF EXISTS `country_tax_description`")
        dbexec.SqlRunner.execSql(connection, "DROP TABLE IF EXISTS `country_tax_description_plus`")
        dbexec.SqlRunner.execSql(connection, "DROP TABLE IF EXISTS `news`")
    }

    public override fun onCreate(connection: SQLiteConnection) {
    }

    /**
     * Room calls this before running migrations. The work is done in
     * MigrationSupport.prepareForMigration on the same connection.
     */
    public override fun onPreMigrate(connection: SQLiteConnection) {
        dbmigrate.MigrationSupport.prepareForMigration(connection)
    }

    public override fun onPostMigrate(connection: SQLiteConnection) {
    }

    /**
     * Forwards each opened connection to the database instance passed to the constructor, which is
     * the only use of that field here.
     */
    public override fun onOpen(connection: SQLiteConnection) {
        `database`.onConnectionOpened(connection)
    }

    /**
     * Checks the five tables in a fixed order: travels, country_tax_information,
     * country_tax_description, country_tax_description_plus, then news. It returns at the first
     * mismatch, with a message that holds the entity class name plus the expected and found
     * descriptions. A valid result is reached only when all five match, so one wrong column
     * anywhere stops the open.
     */
    public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsTravels: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        // Column arguments are the name, the SQL type, whether the column is NOT NULL and its
        // position in the primary key, followed by no default value. Here id is NOT NULL and the
        // first key column, while the columns after it carry 0 because they are not key columns.
        _columnsTravels.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsTravels.put("country_code", TableInfo.Column("country_code", "TEXT", true, 0, null, 1))
        _columnsTravels.put("arrival_date", TableInfo.Column("arrival_date", "INTEGER", true, 0, null, 1))
        // departure_date has false for NOT NULL because its CREATE TABLE definition has no NOT
        // NULL, which matches the Long? it maps to in the queries. The two ticket URIs follow the
        // same rule.
        _columnsTravels.put("departure_date", TableInfo.Column("departure_date", "INTEGER", false, 0, null, 1))
        _columnsTravels.put("arrival_ticket_uri", TableInfo.Column("arrival_ticket_uri", "TEXT", false, 0, null, 1))
        _columnsTravels.put("departure_ticket_uri", TableInfo.Column("departure_ticket_uri", "TEXT", false, 0, null, 1))
        // The empty sets state that the expected table has no foreign keys and no indices, which
        // matches the CREATE TABLE above, since it declares neither.
        val _foreignKeysTravels: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesTravels: MutableSet<TableInfo.Index> = LinkedHashSet()
        val _infoTravels: TableInfo = TableInfo("travels", _columnsTravels, _foreignKeysTravels,
                _indicesTravels)
        // Reads the live table's description from this connection, so the comparison is made
        // against what SQLite actually holds rather than what createAllTables meant to create.
        val _existingTravels: TableInfo = TableInfo.read(connection, "travels")
        // On a mismatch, the trimMargin message lists the entity class followed by the Expected
        // and Found blocks, and this becomes the error text when validation fails.
        if (!_infoTravels.equals(_existingTravels)) {
            return RoomOpenDelegate.ValidationResult(false, """
                    |travels(com.cyrotia.data.local.database.dto.TravelDbEntity).
                    | Expected:
                    |${_infoTravels}
                    | Found:
                    |${_existingTravels}
                    """.trimMargin())
        }
        val _columnsCountryTaxInformation: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsCountryTaxInformation.put("code", TableInfo.Column("code", "TEXT", true, 1, null, 1))
        _columnsCountryTaxInformation.put("offset_first_date", TableInfo.Column("offset_first_date",
                "INTEGER", true, 0, null, 1))
        _columnsCountryTaxInformation.put("offset_last_date", TableInfo.Column("offset_last_date",
                "INTEGER", true, 0, null, 1))
        _columnsCountryTaxInformation.put("offset_middle_date", TableInfo.Column("offset_middle_date",
                "INTEGER", true, 0, null, 1))
        _columnsCountryTaxInformation.put("days_to_resident", TableInfo.Column("days_to_resident",
                "INTEGER", true, 0, null, 1))
        // not_resident_any_country is the only nullable column in this table, and every other
        // column is NOT NULL both in the CREATE TABLE and in this description.
        _columnsCountryTaxInformation.put("not_resident_any_country",
                TableInfo.Column("not_resident_any_country", "INTEGER", false, 0, null, 1))
        val _foreignKeysCountryTaxInformation: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesCountryTaxInformation: MutableSet<TableInfo.Index> = LinkedHashSet()
        val _infoCountryTaxInformation: TableInfo = TableInfo("country_tax_information",
                _columnsCountryTaxInformation, _foreignKeysCountryTaxInformation,
                _indicesCountryTaxInformation)
        val _existingCountryTaxInformation: TableInfo = TableInfo.read(connection,
                "country_tax_information")
        if (!_infoCountryTaxInformation.equals(_existingCountryTaxInformation)) {
            return RoomOpenDelegate.ValidationResult(false, """
                    |country_tax_information(com.cyrotia.data.local.database.dto.CountryInformationDbEntity).
                    | Expected:
                    |${_infoCountryTaxInformation}
                    | Found:
                    |${_existingCountryTaxInformation}
                    """.trimMargin())
        }
        val _columnsCountryTaxDescription: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsCountryTaxDescription.put("code", TableInfo.Column("code", "TEXT", true, 1, null, 1))
        _columnsCountryTaxDescription.put("description_en", TableInfo.Column("description_en", "TEXT", true, 0, null, 1))
        _columnsCountryTaxDescription.put("description_ru", TableInfo.Column("description_ru", "TEXT", true, 0, null, 1))
        _columnsCountryTaxDescription.put("description_zh", TableInfo.Column("description_zh", "TEXT", true, 0, null, 1))
        val _foreignKeysCountryTaxDescription: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesCountryTaxDescription: MutableSet<TableInfo.Index> = LinkedHashSet()
        val _infoCountryTaxDescription: TableInfo = TableInfo("country_tax_description",
                _columnsCountryTaxDescription, _foreignKeysCountryTaxDescription,
                _indicesCountryTaxDescription)
        val _existingCountryTaxDescription: TableInfo = TableInfo.read(connection,
                "country_tax_description")
        if (!_infoCountryTaxDescription.equals(_existingCountryTaxDescription)) {
            return RoomOpenDelegate.ValidationResult(false, """
                    |country_tax_description(com.cyrotia.data.local.database.dto.CountryDescriptionDbEntity).
                    | Expected:
                    |${_infoCountryTaxDescription}
                    | Found:
                    |${_existingCountryTaxDescription}
                    """.trimMargin())
        }
        val _columnsCountryTaxDescriptionPlus: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        // country_tax_description_plus has exactly the same columns as country_tax_description,
        // but it is a separate table with its own entity class, so it is validated on its own.
        _columnsCountryTaxDescriptionPlus.put("code", TableInfo.Column("code", "TEXT", true, 1, null, 1))
        _columnsCountryTaxDescriptionPlus.put("description_en", TableInfo.Column("description_en",
                "TEXT", true, 0, null, 1))
        _columnsCountryTaxDescriptionPlus.put("description_ru", TableInfo.Column("description_ru",
                "TEXT", true, 0, null, 1))
        _columnsCountryTaxDescriptionPlus.put("description_zh", TableInfo.Column("description_zh",
                "TEXT", true, 0, null, 1))
        val _foreignKeysCountryTaxDescriptionPlus: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesCountryTaxDescriptionPlus: MutableSet<TableInfo.Index> = LinkedHashSet()
        val _infoCountryTaxDescriptionPlus: TableInfo =
                TableInfo("country_tax_description_plus", _columnsCountryTaxDescriptionPlus,
                _foreignKeysCountryTaxDescriptionPlus, _indicesCountryTaxDescriptionPlus)
        val _existingCountryTaxDescriptionPlus: TableInfo =
                TableInfo.read(connection, "country_tax_description_plus")
        if (!_infoCountryTaxDescriptionPlus.equals(_existingCountryTaxDescriptionPlus)) {
            return RoomOpenDelegate.ValidationResult(false, """
                    |country_tax_description_plus(com.cyrotia.data.local.database.dto.CountryDescriptionPlusDbEntity).
                    | Expected:
                    |${_infoCountryTaxDescriptionPlus}
                    | Found:
                    |${_existingCountryTaxDescriptionPlus}
                    """.trimMargin())
        }
        val _columnsNews: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsNews.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsNews.put("title_en", TableInfo.Column("title_en", "TEXT", true, 0, null, 1))
        _columnsNews.put("title_ru", TableInfo.Column("title_ru", "TEXT", true, 0, null, 1))
        _columnsNews.put("title_zh", TableInfo.Column("title_zh", "TEXT", true, 0, null, 1))
        _columnsNews.put("description_en", TableInfo.Column("description_en", "TEXT", true, 0, null, 1))
        _columnsNews.put("description_ru", TableInfo.Column("description_ru", "TEXT", true, 0, null, 1))
        _columnsNews.put("description_zh", TableInfo.Column("description_zh", "TEXT", true, 0, null, 1))
        // date is the only non-text column of news and is stored as INTEGER, like the date columns
        // in travels.
        _columnsNews.put("date", TableInfo.Column("date", "INTEGER", true, 0, null, 1))
        val _foreignKeysNews: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesNews: MutableSet<TableInfo.Index> = LinkedHashSet()
        val _infoNews: TableInfo = TableInfo("news", _columnsNews, _foreignKeysNews, _indicesNews)
        val _existingNews: TableInfo = TableInfo.read(connection, "news")
        if (!_infoNews.equals(_existingNews)) {
            return RoomOpenDelegate.ValidationResult(false, """
                    |news(com.cyrotia.data.local.database.dto.NewsDbEntity).
                    | Expected:
                    |${_infoNews}
                    | Found:
                    |${_existingNews}
                    """.trimMargin())
        }
        // Reached only when all five comparisons matched, and the null message means there is no
        // error.
        return RoomOpenDelegate.ValidationResult(true, null)
    }
}
