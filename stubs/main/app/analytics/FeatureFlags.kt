// Stand-in for the measurement service's feature flag names (Play services, not served).
package app.analytics

object FeatureFlags {
  const val NEW_BUNDLE_SERIALIZATION = "measurement.new_bundle_serialization"
}
