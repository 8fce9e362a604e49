package shared;

import com.sytenia.c8.scan.ScanViewController;

/**
 * Posted to the scan renderer's thread by ScanViewController.resume (kind 8): resumes the camera
 * pipeline and marks the controller playing. (A class merged with others by kind; only this role is
 * used here.)
 */
public final class ResumeRunnable implements Runnable {
  public final int kind;
  public ScanViewController target;

  public ResumeRunnable(int kind) {
    this.kind = kind;
  }

  @Override
  public void run() {
    target.pipeline_.resume();
    target.isPlaying_ = true;
  }
}
