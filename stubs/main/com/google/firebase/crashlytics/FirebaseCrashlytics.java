// Stand-in for Firebase Crashlytics (a crash reporting service; its runtime needs the Firebase app that the
// stand-ins replace): whether collection is switched on.
package com.google.firebase.crashlytics;

public final class FirebaseCrashlytics {
  private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();
  public Boolean collectionEnabled;

  public static FirebaseCrashlytics getInstance() {
    return instance;
  }

  public void setCrashlyticsCollectionEnabled(Boolean enabled) {
    collectionEnabled = enabled;
  }
}
