// Stand-in for an obfuscated interface of the app's shrunk build (Glide's ModelLoaderFactory): builds a model loader.
package I3;

public interface h_2 {
  t_2 t(z_2 multiFactory);
}
