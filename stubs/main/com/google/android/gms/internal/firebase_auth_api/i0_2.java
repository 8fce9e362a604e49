// Stand-in for an obfuscated class of the app's shrunk build that no served artifact has; in the role the custom
// tabs plugin gives it, the start and exit animations' resource names.
package com.google.android.gms.internal.firebase_auth_api;

public final class i0_2 {
  public final int kind;
  public final String a;
  public final String b;
  public final String c;
  public final String d;

  public i0_2(int kind, String a, String b, String c, String d) {
    this.kind = kind;
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
  }
}
