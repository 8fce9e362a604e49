// Stand-in for the camera library's dynamic range profiles for API 33 and later as the app's shrunk build names them
// (no served artifact has this name): the camera's reported profiles.
package dynamicrange;

import android.hardware.camera2.params.DynamicRangeProfiles;

public final class ProfileRanges {
  public final DynamicRangeProfiles profiles;

  public ProfileRanges(DynamicRangeProfiles profiles) {
    this.profiles = profiles;
  }
}
