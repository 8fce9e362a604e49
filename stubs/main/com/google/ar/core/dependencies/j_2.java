// Stand-in for ARCore's shaded Play Core install service callback interface (not served): the two bundle callbacks.
package com.google.ar.core.dependencies;

import android.os.Bundle;
import android.os.IInterface;

public interface j_2 extends IInterface {
  void b(Bundle bundle);

  void c(Bundle bundle);
}
