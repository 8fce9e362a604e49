// Stand-in for media3's track selector as the app's shrunk build names it: told when the spatializer state changes; its ordering of format values.
package app.selection;

public interface TrackPicker {
  /** Format values (bitrates, pixel counts) in natural order. */
  com.google.common.collect.Ordering<Integer> formatOrdering = com.google.common.collect.Ordering.natural();

  void onSpatializerStateChanged();
}
