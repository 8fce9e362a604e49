// Stand-in for the Tink copy inside Firebase Auth's AesCtrHmacAeadParameters, known only by its shrunk name: AES key
// size (a), HMAC key size (b), variant (e), and whether keys need an id (a()).
package com.google.android.gms.internal.firebase_auth_api;

public class u2_2 {
  public final int a;
  public final int b;
  public final a2 e;

  public u2_2(int a, int b, a2 e) {
    this.a = a;
    this.b = b;
    this.e = e;
  }

  public boolean a() {
    return e != a2.x;
  }
}
