// Stand-in for the geolocator plugin's error codes, under the name the build gave them: each error's code and
// description by its number.
package errors;

public final class ErrorMessages {
  private static final String[][] ERRORS = {
    {"ACTIVITY_MISSING", "No activity is attached to ask the user."},
    {"ERROR_WHILE_ACQUIRING_POSITION", "The position could not be acquired."},
    {"LOCATION_SERVICES_DISABLED", "Location services are off."},
    {"PERMISSION_DEFINITIONS_NOT_FOUND", "The manifest declares no location permission."},
    {"PERMISSION_DENIED", "The user denied access to the location."},
    {"PERMISSION_REQUEST_IN_PROGRESS", "A permission request is already running."},
  };

  /** The shrunk build's string concatenation helper, under the same name. */
  public static String format(String prefix, String value, char suffix) {
    return prefix + value + suffix;
  }

  public static String code(int error) {
    return ERRORS[error][0];
  }

  public static String message(int error) {
    return ERRORS[error][1];
  }
}
