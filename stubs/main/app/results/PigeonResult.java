// Stand-in for the failure of a Kotlin result as the pigeon code of a bundled plugin names it: its exception.
package app.results;

public final class PigeonResult {
  public final Throwable exception;

  public PigeonResult(Throwable exception) {
    this.exception = exception;
  }
}
