// Stand-in for the Tink copy inside Firebase Auth's output-prefix helper, known only by its shrunk name: none (a), a
// Tink prefix (a(id)) or a legacy/crunchy one (b(id)).
package com.google.android.gms.internal.firebase_auth_api;

import java.nio.ByteBuffer;

public final class M4_2 {
  public static final J8_2 a = new J8_2(new byte[0]);

  public static J8_2 a(Integer id) {
    return new J8_2(ByteBuffer.allocate(5).put((byte) 1).putInt(id).array());
  }

  public static J8_2 b(Integer id) {
    return new J8_2(ByteBuffer.allocate(5).put((byte) 0).putInt(id).array());
  }
}
