// Stand-in for Play services' measurement utilities: the runtime's random source.
package app.analytics;

import java.security.SecureRandom;
import java.util.Random;

public final class AnalyticsUtils {
  private final Random random = new SecureRandom();

  public Random getRandom() {
    return random;
  }
}
