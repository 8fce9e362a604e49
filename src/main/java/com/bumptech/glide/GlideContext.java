/*
 * Wraps the application context and holds the components it is built with as final fields, plus
 * one set of transition options shared by every instance. getRegistry casts whatever b.get()
 * returns to Registry.
 */
package com.bumptech.glide;

import disk.DiskStore;

import registry.ComponentRegistry;

import continuation.CredentialContinuation;

import android.content.Context;
import android.content.ContextWrapper;

import java.util.List;

public final class GlideContext extends ContextWrapper {

    public static final GenericTransitionOptions j;
    public final int h;
    public final ComponentRegistry a;
    public final c_2 c;
    public final List d;

    public factory.ContextFactory i;
    public final DiskStore f;
    public final CredentialContinuation g;
    public final com.google.android.gms.common.i_2 b;
    public final memory.MemoryStore e;

    static {
        // Built once when the class loads, with the default transition factory.
        GenericTransitionOptions options = new GenericTransitionOptions();
        options.transitionFactory = defaults.DefaultFactories.DEFAULT;
        j = options;
    }

    public GlideContext(Context applicationContext, ComponentRegistry registry, provider.RegistrySupplier registryFactory, c_2 flagProvider, memory.MemoryStore memoryCache, List components, DiskStore diskCache, CredentialContinuation bitmapPool) {
        // Only the application context is kept, so any shorter-lived context passed in is not
        // retained.
        super(applicationContext.getApplicationContext());
        this.a = registry;
        this.c = flagProvider;
        this.d = components;
        this.e = memoryCache;
        this.f = diskCache;
        this.g = bitmapPool;
        // Fixed at 4 for every instance rather than passed in.
        this.h = 4;
        // The registry supplier is kept only inside b, which getRegistry reads.
        this.b = new com.google.android.gms.common.i_2(registryFactory);
    }

    /**
     * The cast requires the object b supplies to be a Registry.
     */
    public final Registry getRegistry() {
        return (Registry)this.b.get();
    }
}
