// Stand-in for media3's spatializer state listener as the app's shrunk build names it.
package app.selection;

import android.media.Spatializer;

public final class SpatializerCallback implements Spatializer.OnSpatializerStateChangedListener {
  private final TrackPicker picker;

  public SpatializerCallback(TrackPicker picker) {
    this.picker = picker;
  }

  @Override
  public void onSpatializerEnabledChanged(Spatializer spatializer, boolean enabled) {
    picker.onSpatializerStateChanged();
  }

  @Override
  public void onSpatializerAvailableChanged(Spatializer spatializer, boolean available) {
    picker.onSpatializerStateChanged();
  }
}
