/*
 * Room migration, between the versions given by the caller, that creates
 * country_tax_description_plus with the same four non-null text columns and code primary key as
 * country_tax_description, then copies every row of the older table into it.
 */
package app.taxdata

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class CreateDescriptionPlusMigration(
    startVersion: Int,
    endVersion: Int
) : Migration(startVersion, endVersion) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `country_tax_description_plus` (" +
                    "`code` TEXT NOT NULL, " +
                    "`description_en` TEXT NOT NULL, " +
                    "`description_ru` TEXT NOT NULL, " +
                    "`description_zh` TEXT NOT NULL, " +
                    "PRIMARY KEY(`code`)" +
                    ")"
        )

        // This runs after the CREATE so the target table exists. The INSERT has no conflict
        // clause, so a code already present in the plus table makes it fail on the primary key.
        db.execSQL(
            "INSERT INTO `country_tax_description_plus` " +
                    "(`code`, `description_en`, `description_ru`, `description_zh`) " +
                    "SELECT " +
                    "`code`, `description_en`, `description_ru`, `description_zh` " +
                    "FROM `country_tax_description`"
        )
    }
}
