/*
 * Records heartbeats for an app instance by running a HeartBeatTask on the supplied executor, with
 * storage held in a LazyValue built from ProviderFactory kind 0.
 */
package app.heartbeat;

import android.content.Context;

import app.components.LazyValue;
import app.inject.ValueProvider;
import androidx.core.os.UserManagerCompat;

import com.google.android.gms.tasks.Tasks;

import java.util.Set;
import java.util.concurrent.Executor;

public final class HeartBeatController implements HeartBeatInfo, HeartBeatRegistry {
    public final Context context;
    public final Executor executor;
    public final ValueProvider provider;
    public final LazyValue store;
    public final Set sources;

    public HeartBeatController(Context context, String persistenceKey, Set sources, ValueProvider valueProvider, Executor executor) {
        this.store = new LazyValue(new ProviderFactory(0, context, persistenceKey));
        this.sources = sources;
        this.executor = executor;
        this.provider = valueProvider;
        this.context = context;
    }

    /**
     * Schedules a kind-1 task, which stamps the current date against the user agent. It does so
     * only when at least one source is registered and the user is unlocked, since
     * credential-protected storage can't be read before the first unlock.
     */
    public final void flush() {
        if (this.sources.size() <= 0) {
            Tasks.forResult(null);
            return;
        }
        if (!UserManagerCompat.isUserUnlocked(this.context)) {
            Tasks.forResult(null);
            return;
        }
        Tasks.call(this.executor, new HeartBeatTask(this, 1));
    }
}
