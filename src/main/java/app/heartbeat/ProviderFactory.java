/*
 * Produces one object per get call, picked by kind. Kind 0 gives a HeartBeatStorage for a context
 * and persistence key, and kind 1 gives an AppScopedStore for an app instance. Any other kind
 * gives a component built by a ComponentSpec's factory inside a new ComponentScope. Each call
 * constructs a new instance, so any reuse is up to the caller.
 */
package app.heartbeat;

import android.content.Context;

import app.components.ComponentScope;
import app.components.ComponentSpec;
import app.components.ContainerRuntime;
import app.executors.AppInstance;
import app.inject.ValueProvider;
import app.platform.PlatformService;
import app.storage.AppScopedStore;

public final class ProviderFactory implements ValueProvider {
    public final int kind;
    public final Object value;
    public final Object arg;

    public ProviderFactory(int kind, Object value, Object arg) {
        this.kind = kind;
        this.value = value;
        this.arg = arg;
    }

    /**
     * This constructor always sets kind 1; value holds the context and arg holds the app instance,
     * which matches the casts in get.
     */
    public ProviderFactory(AppInstance appInstance, Context context) {
        this.kind = 1;
        this.arg = appInstance;
        this.value = context;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new HeartBeatStorage((Context) this.value, (String) this.arg);
            case 1:
                AppInstance appInstance = (AppInstance) this.arg;
                String persistenceKey = appInstance.persistenceKey();
                PlatformService platformService = (PlatformService) appInstance.runtime.get(PlatformService.class);
                Context context = (Context) this.value;
                return new AppScopedStore(context, persistenceKey, platformService);
            default:
                ContainerRuntime containerRuntime = (ContainerRuntime) this.value;
                // Throws NullPointerException here if the runtime is null, before the spec's
                // factory is reached.
                containerRuntime.getClass();
                ComponentSpec componentSpec = (ComponentSpec) this.arg;
                return componentSpec.factory.create(new ComponentScope(componentSpec, containerRuntime));
        }
    }
}
