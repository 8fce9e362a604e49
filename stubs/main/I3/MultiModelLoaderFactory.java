// Stand-in for Glide's MultiModelLoaderFactory (Glide is not served): the loader
// for a model class and a data class.
package I3;

public interface MultiModelLoaderFactory {
  ModelLoader build(Class<?> modelClass, Class<?> dataClass);
}
