// Stand-in for androidx.core's continuation OutcomeReceiver (private there): resumes a coroutine with a framework
// call's result or error.
package outcome;

import android.os.OutcomeReceiver;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

public final class ContinuationCallback<R, E extends Throwable> implements OutcomeReceiver<R, E> {
  private final Continuation<? super R> continuation;

  public ContinuationCallback(Continuation<? super R> continuation) {
    this.continuation = continuation;
  }

  @Override
  public void onResult(R result) {
    continuation.resumeWith(result);
  }

  @Override
  public void onError(E error) {
    continuation.resumeWith(ResultKt.createFailure(error));
  }
}
