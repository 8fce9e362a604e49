// Stand-in for Play services Identity's call metadata (a sign-in service, not rebuilt).
package identity;

import com.google.android.gms.common.api.g_2;

public final class IdentityFeatures {
  private IdentityFeatures() {}

  public static g_2 apiMetadata() {
    return new g_2();
  }
}
