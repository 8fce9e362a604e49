// Stand-in for media3's upstream Loader.Loadable (a player library's internals that no served artifact exposes): work that a Loader runs.
package upstream;

public interface Loadable {}
