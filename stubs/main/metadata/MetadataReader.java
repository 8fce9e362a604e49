// Stand-in for emoji2's metadata list reader as the app's shrunk build names it (no served artifact has this name): the font's bytes, read-only, from where they stand.
package metadata;

import java.nio.ByteBuffer;

public final class MetadataReader {
  public static ByteBuffer read(ByteBuffer buffer) {
    return buffer.asReadOnlyBuffer();
  }
}
