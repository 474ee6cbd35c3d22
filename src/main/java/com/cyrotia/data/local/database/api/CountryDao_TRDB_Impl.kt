/*
 * Makes CountryDao_TRDB_Impl another name for app.taxdata.CountryDescriptionDao.
 */
package com.cyrotia.data.local.database.api

typealias CountryDao_TRDB_Impl = app.taxdata.CountryDescriptionDao
