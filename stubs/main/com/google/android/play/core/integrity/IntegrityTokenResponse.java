// Stand-in for Play Integrity's token response (Play Integrity, a device attestation service, is not served).
package com.google.android.play.core.integrity;

public abstract class IntegrityTokenResponse {
  public abstract String token();
}
