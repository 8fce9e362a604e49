// Stand-in for Glide's memory cache as the app's shrunk build names it (Glide is not served).
package memory;

public interface MemoryStore {}
