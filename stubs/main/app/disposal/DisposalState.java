// Stand-in for RxJava's DisposableHelper as the app's shrunk build names it: the disposed marker.
package app.disposal;

import app.disposables.Resource;

public enum DisposalState implements Resource {
  DISPOSED;

  @Override
  public void dispose() {}
}
