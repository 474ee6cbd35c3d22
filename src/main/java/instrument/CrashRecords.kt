package instrument

import reports.ReportType

/** Stand-in for the Facebook SDK's instrument report: a crash record kept in memory. */
class CrashRecords private constructor(val cause: Throwable?, val type: ReportType) {
    fun save() {
        synchronized(saved) { saved.add(this) }
    }

    companion object {
        @JvmField
        val saved: MutableList<CrashRecords> = ArrayList()

        @JvmStatic
        fun from(cause: Throwable?, type: ReportType): CrashRecords = CrashRecords(cause, type)
    }
}
