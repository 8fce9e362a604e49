package shapes;

import work.WorkDeleter;

public final class CutCornerTreatment extends WorkDeleter {

  @Override
  public final void addEdgePath(PathBuilder shapePath, float interpolation, float size) {
    shapePath.reset(0.0F, size * interpolation, 180.0F, 90.0F);
    double angleRad = Math.toRadians(90.0F);
    // sin(90°) is 1 and sin(0°) is 0, so this ends at (size * interpolation, 0).
    shapePath.lineTo(
        (float) (Math.sin(angleRad) * size * interpolation),
        (float) (Math.sin(Math.toRadians(0.0F)) * size * interpolation));
  }
}
