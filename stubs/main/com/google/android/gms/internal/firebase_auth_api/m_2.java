// Stand-in for an obfuscated class of the app's shrunk build that no served artifact has; in the role the app's
// merged CallbackDispatcher gives it, the Firebase Auth request that finishes a multi-factor sign-in.
package com.google.android.gms.internal.firebase_auth_api;

import app.factors.FactorAssertion;

public class m_2 extends H_2 {
  public final FactorAssertion assertion;
  public final String sessionToken;
  public final String tenantId;

  public m_2(FactorAssertion assertion, String sessionToken, String tenantId) {
    this.assertion = assertion;
    this.sessionToken = sessionToken;
    this.tenantId = tenantId;
  }
}
