// Stand-in for ARCore (com.google.ar.core, a device service not served as a package): a rigid transform, a
// translation and a unit rotation quaternion (x, y, z, w), applied rotation first.
package com.google.ar.core;

/**
 * Copies the translation and rotation arrays it is given and returns copies from its getters, so a
 * pose never changes after it is made; compose, inverse, transformPoint and toMatrix each build a
 * new pose or new numbers from those two arrays through the private quaternion rotation.
 */
public class Pose {
  public static final Pose IDENTITY = new Pose(new float[] {0, 0, 0}, new float[] {0, 0, 0, 1});

  private final float[] translation;
  private final float[] rotation;

  public Pose(float[] translation, float[] rotation) {
    this.translation = translation.clone();
    this.rotation = rotation.clone();
  }

  public static Pose makeTranslation(float tx, float ty, float tz) {
    return new Pose(new float[] {tx, ty, tz}, new float[] {0, 0, 0, 1});
  }

  public static Pose makeRotation(float qx, float qy, float qz, float qw) {
    return new Pose(new float[] {0, 0, 0}, new float[] {qx, qy, qz, qw});
  }

  public float tx() {
    return translation[0];
  }

  public float ty() {
    return translation[1];
  }

  public float tz() {
    return translation[2];
  }

  public float qx() {
    return rotation[0];
  }

  public float qy() {
    return rotation[1];
  }

  public float qz() {
    return rotation[2];
  }

  public float qw() {
    return rotation[3];
  }

  public float[] getTranslation() {
    return translation.clone();
  }

  public float[] getRotationQuaternion() {
    return rotation.clone();
  }

  /** This pose after {@code rhs}: a point goes through {@code rhs} first. */
  public Pose compose(Pose rhs) {
    float[] t = rotate(rhs.translation);
    float x = rotation[0], y = rotation[1], z = rotation[2], w = rotation[3];
    float ox = rhs.rotation[0], oy = rhs.rotation[1], oz = rhs.rotation[2], ow = rhs.rotation[3];
    return new Pose(
        new float[] {t[0] + translation[0], t[1] + translation[1], t[2] + translation[2]},
        new float[] {
          w * ox + x * ow + y * oz - z * oy,
          w * oy - x * oz + y * ow + z * ox,
          w * oz + x * oy - y * ox + z * ow,
          w * ow - x * ox - y * oy - z * oz
        });
  }

  public Pose inverse() {
    Pose conjugate = makeRotation(-rotation[0], -rotation[1], -rotation[2], rotation[3]);
    float[] t = conjugate.rotate(translation);
    return new Pose(new float[] {-t[0], -t[1], -t[2]}, conjugate.rotation);
  }

  public float[] transformPoint(float[] point) {
    float[] t = rotate(point);
    return new float[] {t[0] + translation[0], t[1] + translation[1], t[2] + translation[2]};
  }

  /** The 4x4 matrix of this pose, column-major, at {@code dest[offset]}. */
  public void toMatrix(float[] dest, int offset) {
    float x = rotation[0], y = rotation[1], z = rotation[2], w = rotation[3];
    float[] m = {
      1 - 2 * (y * y + z * z), 2 * (x * y + z * w), 2 * (x * z - y * w), 0,
      2 * (x * y - z * w), 1 - 2 * (x * x + z * z), 2 * (y * z + x * w), 0,
      2 * (x * z + y * w), 2 * (y * z - x * w), 1 - 2 * (x * x + y * y), 0,
      translation[0], translation[1], translation[2], 1
    };
    System.arraycopy(m, 0, dest, offset, 16);
  }

  private float[] rotate(float[] v) {
    float x = rotation[0], y = rotation[1], z = rotation[2], w = rotation[3];
    float cx = 2 * (y * v[2] - z * v[1]);
    float cy = 2 * (z * v[0] - x * v[2]);
    float cz = 2 * (x * v[1] - y * v[0]);
    return new float[] {
      v[0] + w * cx + (y * cz - z * cy),
      v[1] + w * cy + (z * cx - x * cz),
      v[2] + w * cz + (x * cy - y * cx)
    };
  }

  @Override
  public String toString() {
    return String.format("t:[x:%.3f, y:%.3f, z:%.3f], q:[x:%.2f, y:%.2f, z:%.2f, w:%.2f]",
        translation[0], translation[1], translation[2], rotation[0], rotation[1], rotation[2], rotation[3]);
  }
}
