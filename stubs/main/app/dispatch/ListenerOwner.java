// Stand-in for Play services' registered listener role, as the app's shrunk build names it.
package app.dispatch;

import com.google.android.gms.common.i_2;

public interface ListenerOwner {
  i_2 getHolder();

  void setHolder(i_2 holder);

  void release();
}
