/*
 * Binds one of five entity types into an INSERT OR REPLACE statement for that entity's table.
 * caseIndex is fixed at construction and selects both the SQL in createQuery and the branch in
 * bind, so the two always stay paired. Bound positions 1..n follow the column order of the
 * matching query. The entity passed to bind must be of the type for that index, or the cast throws
 * ClassCastException. Indices 0 to 3 map to country_tax_information, country_tax_description,
 * country_tax_description_plus and news; any other value, including negative ones, maps to
 * travels.
 */
package app.taxdata

import androidx.sqlite.SQLiteStatement
import app.util.BaseInsertAdapter
import com.cyrotia.data.local.database.dto.CountryDescriptionDbEntity
import com.cyrotia.data.local.database.dto.CountryDescriptionPlusDbEntity
import com.cyrotia.data.local.database.dto.CountryInformationDbEntity
import com.cyrotia.data.local.database.dto.NewsDbEntity
import com.cyrotia.data.local.database.dto.TravelDbEntity

class EntityInsertAdapter(
    private val caseIndex: Int,
) : BaseInsertAdapter<Any>() {

    /**
     * Nullable fields are bound with bindNull rather than skipped, so every placeholder in the
     * query receives a value.
     */
    override fun bind(statement: SQLiteStatement, entity: Any) {
        val binding = statement
        when (caseIndex) {
            0 -> {
                val information = entity as CountryInformationDbEntity
                binding.bindText(1, information.code)
                binding.bindLong(2, information.offsetFirstDate)
                binding.bindLong(3, information.offsetLastDate)
                binding.bindLong(4, information.offsetMiddleDate)
                binding.bindLong(5, information.daysToResident)
                // Copying the nullable value to a local lets the null check smart-cast it for
                // bindLong.
                val notResidentAnyCountry = information.notResidentAnyCountry
                if (notResidentAnyCountry == null) {
                    binding.bindNull(6)
                } else {
                    binding.bindLong(6, notResidentAnyCountry)
                }
                return
            }

            1 -> {
                val description = entity as CountryDescriptionDbEntity
                binding.bindText(1, description.code)
                binding.bindText(2, description.en)
                binding.bindText(3, description.ru)
                binding.bindText(4, description.zh)
                return
            }

            // Same four text columns as case 1, for the plus table.
            2 -> {
                val descriptionPlus = entity as CountryDescriptionPlusDbEntity
                binding.bindText(1, descriptionPlus.code)
                binding.bindText(2, descriptionPlus.en)
                binding.bindText(3, descriptionPlus.ru)
                binding.bindText(4, descriptionPlus.zh)
                return
            }

            // Eight columns: an id, three titles, three descriptions and the date bound as a long.
            3 -> {
                val news = entity as NewsDbEntity
                binding.bindText(1, news.id)
                binding.bindText(2, news.titleEn)
                binding.bindText(3, news.titleRu)
                binding.bindText(4, news.titleZh)
                binding.bindText(5, news.descriptionEn)
                binding.bindText(6, news.descriptionRu)
                binding.bindText(7, news.descriptionZh)
                binding.bindLong(8, news.date)
                return
            }

            else -> {
                // Departure date and both ticket URIs may be null and are bound as NULL at
                // positions 4 to 6.
                val travel = entity as TravelDbEntity
                binding.bindText(1, travel.id)
                binding.bindText(2, travel.countryCode)
                binding.bindLong(3, travel.arrivalDate)
                val departureDate = travel.departureDate
                if (departureDate == null) {
                    binding.bindNull(4)
                } else {
                    binding.bindLong(4, departureDate)
                }
                val arrivalTicketUri = travel.arrivalTicketUri
                if (arrivalTicketUri == null) {
                    binding.bindNull(5)
                } else {
                    binding.bindText(5, arrivalTicketUri)
                }
                val departureTicketUri = travel.departureTicketUri
                if (departureTicketUri == null) {
                    binding.bindNull(6)
                    return
                } else {
                    binding.bindText(6, departureTicketUri)
                    return
                }
            }
        }
    }

    /**
     * With OR REPLACE, a row that conflicts on a primary or unique key is deleted and the new row
     * is inserted instead of the statement failing.
     */
    override fun createQuery(): String {
        return when (caseIndex) {
            0 -> {
                "INSERT OR REPLACE INTO `country_tax_information` (`code`,`offset_first_date`,`offset_last_date`,`offset_middle_date`,`days_to_resident`,`not_resident_any_country`) VALUES (?,?,?,?,?,?)"
            }

            1 -> {
                "INSERT OR REPLACE INTO `country_tax_description` (`code`,`description_en`,`description_ru`,`description_zh`) VALUES (?,?,?,?)"
            }

            2 -> {
                "INSERT OR REPLACE INTO `country_tax_description_plus` (`code`,`description_en`,`description_ru`,`description_zh`) VALUES (?,?,?,?)"
            }

            3 -> {
                "INSERT OR REPLACE INTO `news` (`id`,`title_en`,`title_ru`,`title_zh`,`description_en`,`description_ru`,`description_zh`,`date`) VALUES (?,?,?,?,?,?,?,?)"
            }

            else -> {
                "INSERT OR REPLACE INTO `travels` (`id`,`country_code`,`arrival_date`,`departure_date`,`arrival_ticket_uri`,`departure_ticket_uri`) VALUES (?,?,?,?,?,?)"
            }
        }
    }
}
