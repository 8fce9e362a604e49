// Stand-in for Material Components' ShapePath: a path that starts at a point and goes on in straight lines.
package shapes;

public class PathBuilder {
  public float startX;
  public float startY;
  public float endX;
  public float endY;

  public void reset(float startX, float startY, float shadowStartAngle, float shadowSweepAngle) {
    this.startX = this.endX = startX;
    this.startY = this.endY = startY;
  }

  public void lineTo(float x, float y) {
    endX = x;
    endY = y;
  }
}
