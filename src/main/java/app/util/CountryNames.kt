package app.util

import java.util.Locale

/** The English name of the country with this ISO code. */
fun String.nameOf(): String = Locale("", this).getDisplayCountry(Locale.ENGLISH)
