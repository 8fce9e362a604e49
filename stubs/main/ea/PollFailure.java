// Stand-in for a library class that no served package has: the failure
// that a poll ended in, made from the exception it threw and handed to the poll's callback.
package ea;

public final class PollFailure {
  public final Throwable exception;

  public PollFailure(Throwable exception) {
    this.exception = exception;
  }
}
