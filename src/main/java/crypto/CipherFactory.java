/*
 * Picks a NameLookup implementation to wrap a ProviderFactory, based on the environment.
 * Restricted provider mode takes precedence, then the Android java.vendor value, then a
 * ProviderLookup default, each built with its own integer argument. Two shared instances are
 * public; the static block builds five more from other sources without keeping them.
 */
package crypto;

import app.analytics.DataEnumLookup;
import app.analytics.KeyEnumLookup;
import app.analytics.InstanceSource;
import app.analytics.ServiceSource;
import app.dispatch.Dispatcher;

import continuation.CredentialContinuation;

import lookup.ProviderLookup;

import platform.ProviderMode;

public final class CipherFactory {

    public static final CipherFactory defaultFactory = new CipherFactory(new InstanceSource(7));
    public static final CipherFactory alternateFactory = new CipherFactory(new InstanceSource(8));

    public final NameLookup factory;

    static {
        new CipherFactory(new KeyEnumLookup(9));
        new CipherFactory(new DataEnumLookup(8));
        new CipherFactory(new DataEnumLookup(7));
        new CipherFactory(new ServiceSource(8));
        new CipherFactory(new KeyEnumLookup(8));
    }

    public CipherFactory(ProviderFactory providerFactory) {
        if (ProviderMode.isRestricted()) {
            factory = new Dispatcher(providerFactory, 16);
        } else if ("The Android Project".equals(System.getProperty("java.vendor"))) {
            factory = new CredentialContinuation(providerFactory, 21);
        } else {
            factory = new ProviderLookup(providerFactory, 22);
        }
    }
}
