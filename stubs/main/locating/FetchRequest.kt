// Stand-in for Play services' LastLocationRequest (not served), under the name the build gives it.
package locating

class FetchRequest(
    @JvmField val maxUpdateAgeMillis: Long,
    @JvmField val granularity: Int,
    @JvmField val bypass: Boolean,
    @JvmField val impersonation: Any?,
)
