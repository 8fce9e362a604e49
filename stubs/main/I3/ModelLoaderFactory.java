// Stand-in for Glide's ModelLoaderFactory (Glide is not served): builds a model loader.
package I3;

public interface ModelLoaderFactory {
  ModelLoader build(MultiModelLoaderFactory multiFactory);
}
