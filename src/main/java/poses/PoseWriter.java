/*
 * Stateless helpers that copy each float argument, in argument order, into the numbered float slot
 * of an existing struct.
 */
package poses;

import geometry.PaddingType;
import geometry.Rotation;

/** Writes positions and rotations into the app's native messages. */
public final class PoseWriter {

  private PoseWriter() {}

  public static void setPosition(float x, float y, float z, PaddingType position) {
    position.setFloatField(0, x);
    position.setFloatField(1, y);
    position.setFloatField(2, z);
  }

  /**
   * Here w comes first, at slot 0, so x, y and z sit at slots 1 to 3.
   */
  public static void setRotation(float w, float x, float y, float z, Rotation rotation) {
    rotation.setFloatField(0, w);
    rotation.setFloatField(1, x);
    rotation.setFloatField(2, y);
    rotation.setFloatField(3, z);
  }
}
