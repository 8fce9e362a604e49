// Stand-in for Firebase Auth's empty response type known only by its shrunk name (a sign-in service, not served).
package com.google.android.gms.internal.firebase_auth_api;

public class N0_2 {}
