// Stand-in for a Firebase Auth request result known only by its shrunk name (Firebase Auth, a sign-in service, is not
// served).
package com.google.android.gms.internal.firebase_auth_api;

public interface E_2 {}
