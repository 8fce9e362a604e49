// Stand-in for Material Components' CornerTreatment, under the name the build gave it: draws a shape's corner; the
// plain corner adds nothing.
package work;

import shapes.PathBuilder;

public abstract class WorkDeleter {
  public void addEdgePath(PathBuilder shapePath, float angle, float length) {}
}
