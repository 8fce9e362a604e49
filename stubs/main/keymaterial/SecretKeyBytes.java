// Stand-in for Tink's SecretBytes as the app's shrunk build names it: the key bytes.
package keymaterial;

public class SecretKeyBytes {
  public final Object bytes;

  public SecretKeyBytes(Object bytes) {
    this.bytes = bytes;
  }
}
