package shapes;

import work.WorkDeleter;

public final class ArcEdgeTreatment extends WorkDeleter {

  @Override
  public final void addEdgePath(PathBuilder shapePath, float angle, float length) {
    shapePath.reset(0.0F, length * angle, 180.0F, 90.0F);
    double angleRad = Math.toRadians(90.0F);
    // sin(90°) is 1 and sin(0°) is 0, so this ends at (length * angle, 0).
    shapePath.lineTo(
        (float) (Math.sin(angleRad) * length * angle),
        (float) (Math.sin(Math.toRadians(0.0F)) * length * angle));
  }
}
