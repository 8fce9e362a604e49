// Stand-in for an obfuscated interface of the app's shrunk build (Glide's MultiModelLoaderFactory): the loader
// for a model class and a data class.
package I3;

public interface z_2 {
  t_2 a(Class<?> modelClass, Class<?> dataClass);
}
