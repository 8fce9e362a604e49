// Stand-in for Play services' measurement consent types: the consent signals that a consent state holds.
package app.analytics;

public enum ConsentSignal {
  AD_STORAGE,
  ANALYTICS_STORAGE,
  AD_USER_DATA,
  AD_PERSONALIZATION
}
