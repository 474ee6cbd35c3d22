package mapper

import java.text.SimpleDateFormat
import java.util.Locale
import time.DateUtils

/** The date formats of the remote data: days as "dd.MM.yyyy" in UTC. */
class Formatters(private val kind: Int) {
    val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).apply {
        timeZone = DateUtils.UTC
    }
}
