/*
 * Gives shape paths a no-argument base that passes nulls and zero upward.
 */
package shapes.base;

import client.ClientOptions;

public abstract class BaseShapePath extends ClientOptions {

  protected BaseShapePath() {
    super(null, null, 0, null, null, null);
  }
}
