// Stand-in for an obfuscated class of the app's shrunk build (Play services' measurement flag group).
package com.google.android.gms.internal.measurement;

public final class i1_2 {}
