// Stand-in for a scene view as the app's shrunk build names it (no served artifact has this name): its renderer and the resources it holds.
package scene;

import java.util.ArrayList;
import java.util.List;

public class SceneView {
  public Renderer renderer;

  public static class Renderer {
    public final List<Resource> resources = new ArrayList<>();
  }

  public interface Resource {
    void dispose();
  }
}
