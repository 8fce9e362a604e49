/*
 * Draws a corner as two straight segments that meet at a peak above the center. The radius is
 * stored slightly reduced.
 */
package shapes;

public final class RoundedCornerTreatment extends EnumLookup {

  public final float radius;

  public RoundedCornerTreatment(float radius) {
    super(0);
    this.radius = radius - 0.001F;
  }

  @Override
  public final void addCornerPath(float length, float center, float interpolation, PathBuilder shapePath) {
    double radius = this.radius;
    float width = (float) ((Math.sqrt(2.0) * radius) / 2.0);
    // Since width is r·√2/2, r² − width² equals width², so xRight equals width.
    float xRight = (float) Math.sqrt(Math.pow(radius, 2.0) - Math.pow(width, 2.0));
    float yLower =
        (float) (-((Math.sqrt(2.0) * radius) - radius)) + xRight;
    shapePath.reset(center - width, yLower, 270.0F, 0.0F);
    shapePath.lineTo(center, (float) (-((Math.sqrt(2.0) * radius) - radius)));
    shapePath.lineTo(center + width, yLower);
  }
}
