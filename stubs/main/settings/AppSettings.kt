// Stand-in for Crashlytics' Settings (not served), under the name the build gives it: expiry, session and feature
// settings, on-demand upload rates and the cache duration.
package settings

class AppSettings(
    @JvmField val expiresAtMillis: Long,
    @JvmField val sessionData: session.SessionSettings,
    @JvmField val featureFlags: features.FeatureFlags,
    @JvmField val onDemandUploadRatePerMinute: Double,
    @JvmField val onDemandBackoffBase: Double,
    @JvmField val cacheDurationSeconds: Int,
)
