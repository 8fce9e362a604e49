// Stand-in for Glide's FactoryPools Factory and Resetter, under the name the build gave them: makes a pooled item and
// clears one for reuse.
package reuse;

public interface Resetter {
  Object create();

  void reset(Object item);
}
