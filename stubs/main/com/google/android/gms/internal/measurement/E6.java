// Stand-in for the measurement receiver of Play services, known only by its shrunk name (not served).
package com.google.android.gms.internal.measurement;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class E6 extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {}
}
