// Stand-in for an HPKE parameter of the Tink copy inside Firebase Auth, known only by its shrunk name.
package com.google.android.gms.internal.firebase_auth_api;

public class R3_2 {}
