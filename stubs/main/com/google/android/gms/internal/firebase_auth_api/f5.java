// Stand-in for the Tink copy inside Firebase Auth's charset holder, known only by its shrunk name.
package com.google.android.gms.internal.firebase_auth_api;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class f5 {
  public static final Charset a = StandardCharsets.UTF_8;

  private f5() {}
}
