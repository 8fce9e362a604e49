// Stand-in for a boxed Kotlin result as the pigeon code of a bundled plugin names it: its value.
package app.results;

public final class ResultFailure {
  public final Object value;

  public ResultFailure(Object value) {
    this.value = value;
  }
}
