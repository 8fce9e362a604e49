/*
 * Runnable that initializes the native scan dispatcher when it runs.
 */
package com.sytenia.c8.scan;

public final class DispatcherInitTask implements Runnable {
  @Override
  public final void run() {
    ScanViewControllerJni.initializeDispatcher();
  }
}
