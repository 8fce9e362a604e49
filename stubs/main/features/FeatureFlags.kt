// Stand-in for Crashlytics' FeatureFlagData (not served), under the name the build gives it.
package features

class FeatureFlags(
    @JvmField val collectReports: Boolean,
    @JvmField val collectAnrs: Boolean,
    @JvmField val collectBuildIds: Boolean,
)
