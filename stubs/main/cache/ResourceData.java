// Stand-in for Glide's Resource as the app's shrunk build names it.
package cache;

public interface ResourceData {}
