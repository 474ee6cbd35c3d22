package reports

/** Stand-in for the Facebook SDK's instrument report types. */
enum class ReportType {
    CrashShield
}
