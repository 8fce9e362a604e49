// Stand-in for the measurement client's set-user-id call, known only by its shrunk name.
package com.google.android.gms.internal.measurement;

public final class l3_2 implements Runnable {
  private final z3_2 client;
  private final String value;

  public l3_2(z3_2 client, String value, int kind) {
    this.client = client;
    this.value = value;
  }

  @Override
  public void run() {
    client.userId = value;
  }
}
