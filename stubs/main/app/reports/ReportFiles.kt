// Stand-in for Crashlytics' report file names (not served): how many leading characters of a name sort it.
package app.reports

object ReportFiles {
    @JvmField
    val prefixLength = 35
}
