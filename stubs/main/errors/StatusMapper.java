// Stand-in for Firebase Auth's error-to-status mapper as the app's shrunk build names it (a sign-in service, not
// served): an internal error status with the message.
package errors;

import com.google.android.gms.common.api.Status;

public final class StatusMapper {
  public static Status statusFromError(String error) {
    return new Status(17499, error);
  }
}
