// Stand-in for androidx.credentials' selector launch failure as the app's shrunk build names it (no served artifact has this name).
package credentials;

public class SelectorLaunchException extends Exception {
  public SelectorLaunchException(String message) {
    super(message);
  }
}
