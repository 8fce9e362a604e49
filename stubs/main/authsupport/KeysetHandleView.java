// Stand-in for Firebase Auth's view of a Tink keyset handle as the app's shrunk build names it: its AEAD primitive
// through the served Tink.
package authsupport;

import com.google.android.gms.internal.firebase_auth_api.V1_2;
import com.google.crypto.tink.Aead;
import com.google.crypto.tink.Configuration;
import com.google.crypto.tink.KeysetHandle;
import java.security.GeneralSecurityException;

public final class KeysetHandleView {
  private final KeysetHandle handle;

  public KeysetHandleView(KeysetHandle handle) {
    this.handle = handle;
  }

  public <T> T getPrimitive(Object configuration, Class<T> type) throws GeneralSecurityException {
    return type.cast(new V1_2(handle.getPrimitive((Configuration) configuration, Aead.class)));
  }
}
