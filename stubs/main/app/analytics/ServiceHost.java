// Stand-in for Play services' measurement service host (not served): the calls that a measurement Service or
// JobService answers for its helper.
package app.analytics;

import android.app.job.JobParameters;
import android.content.Intent;

public interface ServiceHost {
  boolean callStopSelfResult(int startId);

  void completeWakefulIntent(Intent intent);

  void finishJob(JobParameters params);
}
