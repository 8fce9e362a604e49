// Stand-in for media3's track selector as the app's shrunk build names it: told when the spatializer state changes.
package app.selection;

public interface TrackPicker {
  void onSpatializerStateChanged();
}
