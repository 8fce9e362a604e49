/*
 * Counts users of a session: acquire() runs onInit if the session isn't alive and adds one user,
 * close() removes one and runs onDestroy at zero, and destroy() tears down at once and resets the
 * count. All three hold the instance lock.
 */
package com.elnorix.nsdk;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class SessionBase<T extends SessionBase<T>> implements Closeable {
    private boolean alive;
    private final AtomicInteger refCount = new AtomicInteger(0);

    public abstract void onDestroy();

    public abstract void onInit();

    private final synchronized void ensureAlive() {
        if (!this.alive) {
            onInit();
            this.alive = true;
        }
        this.refCount.incrementAndGet();
    }

    @SuppressWarnings("unchecked")
    public final synchronized T acquire() {
        ensureAlive();
        return (T) this;
    }

    @Override
    public synchronized void close() {
        // E.g. two acquires then two closes run onDestroy only on the second close.
        if (this.alive && this.refCount.decrementAndGet() <= 0) {
            onDestroy();
            this.alive = false;
        }
    }

    public final synchronized void destroy() {
        if (this.alive) {
            onDestroy();
            this.alive = false;
            this.refCount.set(0);
        }
    }
}
