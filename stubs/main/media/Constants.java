// Stand-in for media3's common C constants that the code reads.
package media;

import java.util.UUID;

public final class Constants {
  public static final UUID NIL_UUID = new UUID(0L, 0L);
}
