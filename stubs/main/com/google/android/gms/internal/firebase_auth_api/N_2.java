// Stand-in for an obfuscated class of the app's shrunk build that no served artifact has; in the role the app's
// merged CallbackDispatcher gives it, a Firebase Auth check made before a phone request, which passes here.
package com.google.android.gms.internal.firebase_auth_api;

public final class N_2 {
  public static void a() {}
}
