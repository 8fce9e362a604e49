// Stand-in for androidx.profileinstaller's DiagnosticsCallback: hears the result of installing a baseline profile.
package profile;

import java.io.Serializable;

public interface InstallCallback {
  void logInstallResult(int code, Serializable data);

  void logCompressedProfile();
}
