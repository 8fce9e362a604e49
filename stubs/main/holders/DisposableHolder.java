// Stand-in for RxJava's atomic disposable holder as the app's shrunk build names it.
package holders;

import io.reactivex.disposables.Disposable;
import java.util.concurrent.atomic.AtomicReference;

public class DisposableHolder extends AtomicReference<Disposable> {}
