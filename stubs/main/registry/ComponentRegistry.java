// Stand-in for Glide's component registry as the app's shrunk build names it (Glide is not served).
package registry;

public interface ComponentRegistry {}
