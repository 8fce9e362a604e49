// Stand-in for the protobuf parse exception inside Firebase Auth known only by its shrunk name.
package com.google.android.gms.internal.firebase_auth_api;

public class K8 extends RuntimeException {
  public K8(String message) {
    super(message);
  }
}
