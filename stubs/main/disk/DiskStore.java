// Stand-in for Glide's disk cache as the app's shrunk build names it (Glide is not served).
package disk;

public interface DiskStore {}
