// Stand-in for androidx.browser's CustomTabsIntent.Builder: puts the custom tab's options into a VIEW intent under
// the extras that browsers read.
package customtabs;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import shared.ColorSchemeParams;

public final class CustomTabsIntentBuilder {
  public final Intent intent = new Intent(Intent.ACTION_VIEW);
  public Bundle defaultColorSchemeParams;
  public boolean instantAppsEnabled = true;
  public boolean shareIdentityEnabled;
  public ActivityOptions startAnimationBundle;
  private final SparseArray<Bundle> colorSchemes = new SparseArray<>();
  private int shareState;

  public CustomTabsIntentBuilder(CustomTabsSession session) {
    Bundle extras = new Bundle();
    // The session binder extra is always null, even when a session is given, where
    // androidx.browser stores the session's binder.
    extras.putBinder("android.support.customtabs.extra.SESSION", null);
    intent.putExtras(extras);
    if (session != null) {
      intent.setPackage(session.packageName);
    }
  }

  public void setColorSchemeParams(int colorScheme, ColorSchemeParams params) {
    if (colorScheme < 1 || colorScheme > 2) {
      throw new IllegalArgumentException("Invalid colorScheme: " + colorScheme);
    }
    colorSchemes.put(colorScheme, params.toBundle());
  }

  public void setShareState(int shareState) {
    if (shareState < 0 || shareState > 2) {
      throw new IllegalArgumentException("Invalid value for the shareState argument");
    }
    this.shareState = shareState;
  }

  public void setInitialActivityHeightPx(int initialHeightPx, int activityHeightResizeBehavior) {
    if (initialHeightPx <= 0) {
      throw new IllegalArgumentException("Invalid value for the initialHeightPx argument");
    }
    if (activityHeightResizeBehavior < 0 || activityHeightResizeBehavior > 2) {
      throw new IllegalArgumentException("Invalid value for the activityHeightResizeBehavior argument");
    }
    intent.putExtra("androidx.browser.customtabs.extra.INITIAL_ACTIVITY_HEIGHT_PX", initialHeightPx);
    intent.putExtra("androidx.browser.customtabs.extra.ACTIVITY_HEIGHT_RESIZE_BEHAVIOR", activityHeightResizeBehavior);
  }

  public CustomTabsIntent build() {
    if (defaultColorSchemeParams != null) {
      intent.putExtras(defaultColorSchemeParams);
    }
    if (colorSchemes.size() > 0) {
      Bundle schemes = new Bundle();
      for (int i = 0; i < colorSchemes.size(); i++) {
        schemes.putBundle(String.valueOf(colorSchemes.keyAt(i)), colorSchemes.valueAt(i));
      }
      intent.putExtra("androidx.browser.customtabs.extra.COLOR_SCHEME_PARAMS", schemes);
    }
    intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", shareState);
    intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", instantAppsEnabled);
    // The share-identity flag is written here as the send-to-external-handler extra, whereas
    // androidx.browser applies share identity through the start activity options on Android 14 and
    // later.
    intent.putExtra("androidx.browser.customtabs.extra.SEND_TO_EXTERNAL_HANDLER", shareIdentityEnabled);
    return new CustomTabsIntent(intent, startAnimationBundle == null ? null : startAnimationBundle.toBundle());
  }
}
