/*
 * Holds analytics startup settings: the application context, the first and last open times, and,
 * when a settings object is passed, values copied from its fields c, b, e and d. With a null
 * settings object, enabled stays true, creationTime stays 0, and appId and defaultEnabled stay
 * null.
 */
package app.analytics;

import android.content.Context;
import android.os.BaseBundle;

import checks.Checks;

import com.google.android.gms.internal.measurement.f3_2;

public final class AnalyticsSettings
{
  public final Context context;
  public boolean enabled = true;
  public String appId;
  public long creationTime;
  public Boolean defaultEnabled;
  public final Long firstOpenTime;
  public final Long lastOpenTime;
  public f3_2 settings;

  public AnalyticsSettings(Context context, f3_2 firebasePropertySettings, Long firstOpenTime, Long lastOpenTime)
  {
    Checks.checkNotNull(context);
    // The application context is kept instead of the passed context, so this object does not hold
    // on to a shorter-lived context.
    Context applicationContext = context.getApplicationContext();
    Checks.checkNotNull(applicationContext);
    this.context = applicationContext;
    this.firstOpenTime = firstOpenTime;
    this.lastOpenTime = lastOpenTime;
    if (firebasePropertySettings != null)
    {
      this.settings = firebasePropertySettings;
      this.enabled = settings.c;
      this.creationTime = settings.b;
      this.appId = settings.e;
      BaseBundle bundle = settings.d;
      if (bundle != null) {
        // The key defaults to true when the bundle lacks it; without a bundle, defaultEnabled
        // stays null.
        this.defaultEnabled = bundle.getBoolean("dataCollectionDefaultEnabled", true);
      }
    }
  }
}
