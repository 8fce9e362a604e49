// Stand-in for an obfuscated interface of the app's shrunk build (Glide's ModelLoader).
package I3;

public interface t_2 {}
