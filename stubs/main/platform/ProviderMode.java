// Stand-in for Tink's FIPS switch as the app's shrunk build names it (Tink's TinkFipsUtil decides).
package platform;

import com.google.crypto.tink.config.internal.TinkFipsUtil;

public final class ProviderMode {
  public static boolean isRestricted() {
    return TinkFipsUtil.useOnlyFips();
  }
}
