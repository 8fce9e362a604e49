// Stand-in for datatransport's job service (no served artifact is in the build): the platform JobService whose
// finished jobs are reported.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobService;

public abstract class JobInfoSchedulerService extends JobService {}
