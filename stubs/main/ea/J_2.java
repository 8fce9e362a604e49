// Stand-in for a library class kept only under its shrunk name (ea.J_2), which no served package has: the failure
// that a poll ended in, made from the exception it threw and handed to the poll's callback.
package ea;

public final class J_2 {
  public final Throwable exception;

  public J_2(Throwable exception) {
    this.exception = exception;
  }
}
