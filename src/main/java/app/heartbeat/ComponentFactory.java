/*
 * Builds component instances for a dependency container from a ComponentScope, choosing how to
 * construct them by kind. Kind 0 assembles a HeartBeatController from the scope's context, the
 * app's persistence key, the registered EnumLookupR set, the user-agent provider and the executor
 * bound to qualifier. Any other kind hands qualifier and scope to FirebaseMessagingRegistrar.a.
 */
package app.heartbeat;

import android.content.Context;

import app.bridge.UserAgentSource;
import app.components.ComponentKey;
import app.components.ComponentScope;
import app.components.InstanceFactory;
import app.executors.AppInstance;

import com.google.firebase.messaging.FirebaseMessagingRegistrar;

import java.util.concurrent.Executor;

public final class ComponentFactory implements InstanceFactory {
    public final int kind;
    public final ComponentKey qualifier;

    public ComponentFactory(ComponentKey componentKey, int kind) {
        this.kind = kind;
        this.qualifier = componentKey;
    }

    @Override
    public final Object create(ComponentScope scope) {
        switch (this.kind) {
            case 0:
                return new HeartBeatController((Context) scope.get(Context.class), ((AppInstance) scope.get(AppInstance.class)).persistenceKey(), scope.setOf(ComponentKey.of(EnumLookupR.class)), scope.providerOf(UserAgentSource.class), (Executor) scope.getQualified(this.qualifier));
            default:
                return FirebaseMessagingRegistrar.a(this.qualifier, scope);
        }
    }
}
