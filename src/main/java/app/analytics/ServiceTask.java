/*
 * Carries one of two deferred jobs, chosen by kind. Kind 0 reports an upload result to the owning
 * request's listener. Kind 1 tries to stop the hosting service for a start id and, only if that
 * succeeds, logs it and completes the wakeful intent. The fields hold different types for each
 * kind and are cast back in run.
 */
package app.analytics;

import android.app.Service;
import android.content.Intent;

import app.service.ServiceHelper;

import java.io.IOException;
import java.util.Map;

public final class ServiceTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object callback;
    public final int startId;
    public final Cloneable data;

    public ServiceTask(UploadRequest owner, int startId, IOException exception, byte[] body, Map map) {
        this.kind = 0;
        this.owner = owner;
        this.startId = startId;
        this.callback = exception;
        this.data = body;
    }

    public ServiceTask(ServiceHelper holder, int startId, AnalyticsLog callback, Intent data) {
        this.kind = 1;
        this.owner = holder;
        this.startId = startId;
        this.callback = callback;
        this.data = data;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((UploadRequest) this.owner).listener.onUploadComplete(this.startId, (IOException) this.callback, (byte[]) this.data);
                return;
            default:
                Service service = (Service) ((ServiceHelper) this.owner).service;
                ServiceHost host = (ServiceHost) service;
                int i = this.startId;
                // The wakeful intent is completed only when callStopSelfResult returns true for
                // this start id; otherwise nothing is logged and the intent is left alone.
                if (host.callStopSelfResult(i)) {
                    ((AnalyticsLog) this.callback).verbose.logWithArg(i, "Local AppMeasurementService processed last upload request. StartId");
                    // The runtime is fetched with null extras, and checkInitialized must pass
                    // before its verbose logger is used.
                    AnalyticsLog log = AnalyticsRuntime.getInstance(service, null, null, null).logger;
                    AnalyticsRuntime.checkInitialized(log);
                    log.verbose.log("Completed wakeful intent.");
                    host.completeWakefulIntent((Intent) this.data);
                    return;
                }
                return;
        }
    }
}
