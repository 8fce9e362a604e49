// Stand-in for Firebase Auth's network request sender known only by its shrunk name: no sign-in service answers here,
// so each request fails through its callback.
package com.google.android.gms.internal.firebase_auth_api;

import authsupport.WithdrawMfaCallback;
import requests.RequestSettings;

public final class c2_2 {
  public static void t(String url, b0_2 request, WithdrawMfaCallback callback, N0_2 response, RequestSettings settings) {
    callback.zza("No sign-in service answers " + url);
  }

  public static byte[] I(byte[]... parts) {
    java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
    for (byte[] part : parts) {
      out.write(part, 0, part.length);
    }
    return out.toByteArray();
  }
}
