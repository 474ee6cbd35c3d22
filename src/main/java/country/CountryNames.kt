package country

import java.util.Locale

/** The name of the country with this ISO code in the device language. */
fun String.toDisplayName(): String = Locale("", this).displayCountry
