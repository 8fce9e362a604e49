/*
 * Packs many unrelated deferred jobs into one Runnable. The type code, fixed by the constructor,
 * selects a branch in run, and target and payload hold that branch's objects, which are cast back
 * there. Branches cover session and screen reporting, service connection failures and retry, batch
 * queuing, work constraint tracking, provider installation, value mapping, ordered, limited and
 * serial executors, font and value callbacks, coroutine resumes, swipe settling, and auth listener
 * and token refresh dispatch. Target is mutable because branches 19 and 20 store the task they are
 * currently running there.
 */
package app.analytics;

import android.app.Service;
import android.app.job.JobParameters;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Typeface;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;

import com.google.android.gms.net.CronetProviderInstaller;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.firebase.auth.FirebaseAuth;

import app.auth.AuthProvider;
import app.authtoken.AuthUser;
import app.authtoken.RefreshFailureListener;
import app.authtoken.TokenRefresher;
import app.reactive.ValueConsumer;
import app.callbacks.AuthListenerNotifier;
import app.callbacks.TokenListenerNotifier;
import com.google.android.gms.common.internal.Preconditions;
import androidx.work.impl.constraints.WorkConstraintsTrackerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.Job;
import app.dispatch.Dispatcher;
import app.dispatchers.LimitedTaskDispatcher;
import app.drag.DragHelper;
import app.firebase.AppConfig;
import app.appcore.AppInstance;
import app.fonts.FontCallback;
import app.foreground.ForegroundTracker;
import app.sequential.SerialQueueExecutor;
import app.service.ServiceHelper;
import app.shared.TypedRunnable;
import app.viewcompat.ViewCompatHelper;
import androidx.work.impl.model.WorkSpecKt;
import app.workprocess.WorkProcessor;
import app.workprocess.WorkerRunner;
import app.workqueue.MappedValueObserver;
import app.workqueue.OrderedExecutor;
import androidx.work.impl.model.WorkSpec;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

public final class TaskRunnable implements Runnable {
    /**
     * Fixed branch selector read by both run and toString.
     */
    public final int type;
    public Object target;
    public Object payload;

    public TaskRunnable() {
        this.type = 15;
    }

    /**
     * Generic form. The caller must pair the type with target and payload objects of the types
     * that branch casts to, or run throws ClassCastException.
     */
    public TaskRunnable(int type, Object target, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Takes the payload first and the type third; otherwise it matches the three-argument
     * constructor.
     */
    public TaskRunnable(Object payload, Object target, int type, boolean flag) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Type 1. The screen info may be null; the tracker must not be.
     */
    public TaskRunnable(ServiceConnector tracker, ScreenInfo info) {
        this.type = 1;
        this.target = info;
        Objects.requireNonNull(tracker);
        this.payload = tracker;
    }

    /**
     * Type 3. The connection result becomes target and the host becomes payload.
     */
    public TaskRunnable(ServiceConnectionCallback host, com.google.android.gms.common.b_2 result) {
        this.type = 3;
        this.target = result;
        Objects.requireNonNull(host);
        this.payload = host;
    }

    /**
     * Type 13. Run re-posts this runnable on the view while the behavior's drag helper settles.
     */
    public TaskRunnable(SwipeDismissBehavior behavior, View view, boolean flag) {
        this.type = 13;
        this.payload = behavior;
        this.target = view;
    }

    /**
     * Type 9. Runs the payload task and, even if it throws, asks the ordered executor to schedule
     * the next task under its lock, so a failing task does not stall the queue.
     */
    private void runAndRelease() {
        try {
            ((Runnable) this.payload).run();
        } finally {
            OrderedExecutor executor = (OrderedExecutor) this.target;
            synchronized (executor.lock) {
                executor.scheduleNext();
            }
        }
    }

    /**
     * Type 4. The holder is only null-checked; the host receives the task in run.
     */
    public TaskRunnable(ServiceHelper holder, BatchProcessor host, Runnable task) {
        this.type = 4;
        this.target = host;
        this.payload = task;
        Objects.requireNonNull(holder);
    }

    /**
     * Type 16. Dispatches to the token listener notifier.
     */
    public TaskRunnable(FirebaseAuth auth, TokenListenerNotifier listener) {
        this.type = 16;
        this.target = listener;
        Objects.requireNonNull(auth);
        this.payload = auth;
    }

    /**
     * Type 17. Dispatches to the auth listener notifier.
     */
    public TaskRunnable(FirebaseAuth auth, AuthListenerNotifier listener) {
        this.type = 17;
        this.target = listener;
        Objects.requireNonNull(auth);
        this.payload = auth;
    }

    /**
     * Type 20. Target starts null and is set by drainQueue to each task while it runs.
     */
    public TaskRunnable(SerialQueueExecutor owner) {
        this.type = 20;
        this.payload = owner;
    }

    // Runs queued tasks until the queue is empty; state 4 marks the worker as running, 1 as idle.
    public void drainQueue() {
        boolean started = false;
        boolean interrupted = false;
        try {
            while (true) {
                ArrayDeque arrayDeque = ((SerialQueueExecutor) this.payload).queue;
                synchronized (arrayDeque) {
                    // The first pass claims the worker. If another drain has already set state 4,
                    // this call leaves at once; otherwise runCount goes up and the state becomes
                    // running.
                    if (!started) {
                        SerialQueueExecutor executor = (SerialQueueExecutor) this.payload;
                        if (executor.state == 4) {
                            return;
                        }
                        executor.runCount++;
                        executor.state = 4;
                        started = true;
                    }
                    // Polling and marking the worker idle happen under the same queue lock as the
                    // claim above.
                    this.target = ((SerialQueueExecutor) this.payload).queue.poll();
                    if (this.target == null) {
                        ((SerialQueueExecutor) this.payload).state = 1;
                        return;
                    }
                }
                // Thread.interrupted clears the flag before each task, so one task's interrupt
                // does not reach the next; the flag is remembered and restored on the thread when
                // the loop ends.
                interrupted |= Thread.interrupted();
                try {
                    ((Runnable) this.target).run();
                } catch (RuntimeException e) {
                    SerialQueueExecutor.logger.log(Level.SEVERE, "Exception while executing runnable " + ((Runnable) this.target), e);
                } finally {
                    // Target is cleared so toString reports the state rather than a finished task.
                    this.target = null;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public final void run() {
        int i = 0;
        switch (this.type) {
            case 0: {
                AnalyticsRuntime runtime = (AnalyticsRuntime) ((SessionComponent) this.target).runtime;
                SessionStore store = runtime.getSessionStore();
                String str = store.currentId;
                String str2 = (String) this.payload;
                // The store is reset only when a previous non-null id differs from the new one.
                // For example, "a" to "b" resets, while null to "b" or "b" to "b" does not; i
                // serves as the flag.
                if (str != null && !str.equals(str2)) {
                    i = 1;
                }
                store.currentId = str2;
                if (i != 0) {
                    runtime.getSessionStore().reset();
                    return;
                }
                return;
            }
            case 1: {
                ServiceConnector connector = (ServiceConnector) this.payload;
                MeasurementServiceApi service = connector.service;
                AnalyticsRuntime runtime = (AnalyticsRuntime) connector.runtime;
                // With no bound service the screen is dropped and an error is logged.
                if (service == null) {
                    AnalyticsLog log = runtime.logger;
                    AnalyticsRuntime.checkInitialized(log);
                    log.error.log("Failed to send current screen to service");
                    return;
                }
                try {
                    ScreenInfo info = (ScreenInfo) this.target;
                    // A null screen info is sent as a null name and class with id 0.
                    if (info == null) {
                        service.setCurrentScreen(null, null, runtime.context.getPackageName(), 0L);
                    } else {
                        service.setCurrentScreen(info.screenName, info.screenClass, runtime.context.getPackageName(), info.screenId);
                    }
                    // The idle timeout restarts only after a successful call.
                    connector.resetIdleTimeout();
                    return;
                } catch (RemoteException e) {
                    AnalyticsLog log = ((AnalyticsRuntime) connector.runtime).logger;
                    AnalyticsRuntime.checkInitialized(log);
                    log.error.logWithArg(e, "Failed to send current screen to the service");
                    return;
                }
            }
            case 2:
                ((ServiceConnectionCallback) this.payload).connector.onServiceDisconnected((ComponentName) this.target);
                return;
            case 3: {
                ServiceConnectionCallback callback = (ServiceConnectionCallback) this.payload;
                ServiceConnector connector = callback.connector;
                // The service reference is cleared first. Result code 7777 schedules a retry after
                // the configured delay on a single-thread scheduler created on first use; any
                // other code goes to handleConnectionFailed.
                connector.service = null;
                com.google.android.gms.common.b_2 result = (com.google.android.gms.common.b_2) this.target;
                if (result.b == 7777) {
                    if (connector.retryExecutor == null) {
                        connector.retryExecutor = Executors.newScheduledThreadPool(1);
                    }
                    connector.retryExecutor.schedule(new TypedRunnable(this, 23), ((Long) ConfigFlags.serviceRetryDelay.get(null)).longValue(), TimeUnit.MILLISECONDS);
                    return;
                } else {
                    connector.handleConnectionFailed();
                    return;
                }
            }
            case 4: {
                BatchProcessor processor = (BatchProcessor) this.target;
                // The processor must be ready and on its worker thread. The pending list is
                // created on first use, then the task is added and the pending tasks are run.
                processor.checkReady();
                processor.getWorker().checkOnWorkerThread();
                if (processor.pendingTasks == null) {
                    processor.pendingTasks = new ArrayList();
                }
                processor.pendingTasks.add((Runnable) this.payload);
                processor.runPendingTasks();
                return;
            }
            case 5: {
                ServiceHelper helper = (ServiceHelper) this.target;
                Log.v("FA", "[sgtm] AppMeasurementJobService processed last Scion upload request.");
                ((ServiceHost) ((Service) helper.service)).finishJob((JobParameters) this.payload);
                return;
            }
            case 6: {
                WorkProcessor processor = ((ForegroundTracker) this.target).workManager.processor;
                String workId = (String) this.payload;
                WorkSpec spec;
                // The spec is read under the processor's lock. Specs and jobs are then updated
                // together under the tracker's lock, both keyed by WorkSpecKt.generationalId(spec).
                synchronized (processor.lock) {
                    WorkerRunner runner = processor.findWorker(workId);
                    spec = runner != null ? runner.spec : null;
                }
                // Nothing is tracked when no worker matches the id or the spec has no constraints.
                if (spec != null && spec.hasConstraints()) {
                    synchronized (((ForegroundTracker) this.target).lock) {
                        ((ForegroundTracker) this.target).specs.put(WorkSpecKt.generationalId(spec), spec);
                        ForegroundTracker tracker = (ForegroundTracker) this.target;
                        Job job = WorkConstraintsTrackerKt.listen(tracker.constraintsTracker, spec, tracker.taskExecutor.dispatcher, (ForegroundTracker) this.target);
                        ((ForegroundTracker) this.target).jobs.put(WorkSpecKt.generationalId(spec), job);
                    }
                    return;
                }
                return;
            }
            case 7: {
                Context context = (Context) this.target;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.payload;
                // Completes the task source with null on success, or with any Exception thrown, so
                // waiters get an outcome either way.
                try {
                    CronetProviderInstaller.zzc(context);
                    taskCompletionSource.setResult(null);
                    return;
                } catch (Exception e) {
                    taskCompletionSource.setException(e);
                    return;
                }
            }
            case 8:
                synchronized (((MappedValueObserver) this.payload).lock) {
                    // Maps the input under the observer's lock and posts only changes: null to
                    // non-null, or non-null to any unequal value, including null. For example,
                    // current "a" with mapped "a" posts nothing, while mapped null posts null.
                    Object mapped = ((MappedValueObserver) this.payload).mapper.map(this.target);
                    MappedValueObserver observer = (MappedValueObserver) this.payload;
                    Object current = observer.currentValue;
                    if (current == null && mapped != null) {
                        observer.currentValue = mapped;
                        observer.output.post(mapped);
                    } else if (current != null && !current.equals(mapped)) {
                        MappedValueObserver sameObserver = (MappedValueObserver) this.payload;
                        sameObserver.currentValue = mapped;
                        sameObserver.output.post(mapped);
                    }
                }
                return;
            case 9:
                runAndRelease();
                return;
            case 10: {
                FontCallback callback = (FontCallback) ((Dispatcher) this.target).payload;
                // The callback comes from the dispatcher's payload and may be null, in which case
                // nothing happens.
                if (callback != null) {
                    callback.onFontLoaded((Typeface) this.payload);
                    return;
                }
                return;
            }
            case 11:
                ((ValueConsumer) this.target).accept(this.payload);
                return;
            case 12:
                ((CancellableContinuation) this.payload).resumeUndispatched((CoroutineDispatcher) this.target, kotlin.Unit.INSTANCE);
                return;
            case 13: {
                DragHelper dragHelper = ((SwipeDismissBehavior) this.payload).a;
                // Re-posts itself on the next animation frame while the drag helper is still
                // settling, and stops when settling ends or there is no helper.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    WeakHashMap weakHashMap = ViewCompatHelper.viewMap;
                    ((View) this.target).postOnAnimation(this);
                    return;
                }
                return;
            }
            case 14:
                ((CancellableContinuation) this.target).resumeUndispatched((CoroutineDispatcher) this.payload, kotlin.Unit.INSTANCE);
                return;
            case 15:
                ((com.google.android.gms.internal.firebase_auth_api.P_2) this.target).d((AppConfig) this.payload);
                return;
            case 16:
                ((TokenListenerNotifier) this.target).dispatch((FirebaseAuth) this.payload);
                return;
            case 17:
                ((AuthListenerNotifier) this.target).dispatch((FirebaseAuth) this.payload);
                return;
            case 18: {
                AppInstance instance = AppInstance.forName((String) this.payload);
                // getClass throws NullPointerException if the provider lookup returns null, so a
                // missing auth provider fails here.
                instance.get(AuthProvider.class).getClass();
                FirebaseAuth firebaseAuth = FirebaseAuth.getInstance(instance);
                AuthUser user = firebaseAuth.f;
                // The refresh task is started, logged and given a failure listener only when the
                // auth instance holds a current user.
                if (user != null) {
                    Task task = firebaseAuth.k(user, true);
                    TokenRefresher.logger.log("Token refreshing started");
                    task.addOnFailureListener(new RefreshFailureListener(this, 3));
                    return;
                }
                return;
            }
            case 19: {
                // Runs queued tasks in place and hands back to the dispatcher after 16 of them if it asks to.
                LimitedTaskDispatcher dispatcher;
                do {
                    try {
                        ((Runnable) this.target).run();
                    } catch (Throwable th) {
                        // A Throwable from a task goes to the coroutine exception handler and is
                        // not rethrown. When the dispatcher has no next task, the loop ends
                        // without re-dispatching.
                        CoroutineExceptionHandlerKt.handleCoroutineException(EmptyCoroutineContext.INSTANCE, th);
                    }
                    dispatcher = (LimitedTaskDispatcher) this.payload;
                    Runnable next = dispatcher.nextTask();
                    if (next == null) {
                        return;
                    }
                    this.target = next;
                } while (++i < 16 || !dispatcher.delegate.isDispatchNeeded(dispatcher));
                dispatcher.delegate.dispatch(dispatcher, this);
                return;
            }
            default:
                try {
                    // Covers type 20 and any type not listed above.
                    drainQueue();
                    return;
                } catch (Error e) {
                    // If an Error escapes draining, the state goes back to idle under the queue
                    // lock before the rethrow. Otherwise it would stay 4 and every later drain
                    // would return at once.
                    synchronized (((SerialQueueExecutor) this.payload).queue) {
                        ((SerialQueueExecutor) this.payload).state = 1;
                    }
                    throw e;
                }
        }
    }

    @Override
    public String toString() {
        // For type 20, shows the running task if there is one, otherwise the executor's state
        // name. State 0 or any value not named here prints "null".
        switch (this.type) {
            case 20:
                Runnable running = (Runnable) this.target;
                if (running != null) {
                    return "SequentialExecutorWorker{running=" + running + "}";
                }
                StringBuilder sb = new StringBuilder("SequentialExecutorWorker{state=");
                int i = ((SerialQueueExecutor) this.payload).state;
                String stateName = "null";
                if (i == 1) {
                    stateName = "IDLE";
                } else if (i == 2) {
                    stateName = "QUEUING";
                } else if (i == 3) {
                    stateName = "QUEUED";
                } else if (i == 4) {
                    stateName = "RUNNING";
                }
                return sb.append(stateName).append("}").toString();
            default:
                return super.toString();
        }
    }

    /**
     * Type 18. The provider must be non-null and the name non-empty; run uses the name to look up
     * the app instance.
     */
    public TaskRunnable(TokenRefresher provider, String str) {
        this.type = 18;
        Objects.requireNonNull(provider);
        this.target = provider;
        Preconditions.checkNotEmpty(str);
        this.payload = str;
    }
}
