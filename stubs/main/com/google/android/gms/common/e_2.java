// Stand-in for Play services' availability checker, known here only by its shrunk name (none of its members is
// called here).
package com.google.android.gms.common;

public class e_2 {}
