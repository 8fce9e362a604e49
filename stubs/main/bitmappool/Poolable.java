// Stand-in for Glide's Poolable key (Glide is not served): a key handed back to its pool once used.
package bitmappool;

public interface Poolable {
  void offer();
}
