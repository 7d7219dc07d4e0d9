/*
 * Builds an IndoorLogger each time get is called by pulling an IndoorLoggerFactory from its
 * provider and handing it to IndoorLocationManagerModule.provideIndoorLogger. Both the module and
 * the provider are fixed at construction, and the logger factory is resolved only inside get.
 */
package com.estimote.indoorsdk.dagger.indoor_manager;

import com.estimote.indoorsdk.logging.IndoorLogger;
import com.estimote.indoorsdk.logging.IndoorLoggerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IndoorLocationManagerModule_ProvideIndoorLoggerFactory implements Factory<IndoorLogger> {

    private final IndoorLocationManagerModule module;

    /**
     * The logger factory is held behind a Provider so it is resolved during get, not while this
     * object is built.
     */
    private final Provider<IndoorLoggerFactory> loggerFactoryProvider;

    public IndoorLocationManagerModule_ProvideIndoorLoggerFactory(IndoorLocationManagerModule module,
            Provider<IndoorLoggerFactory> loggerFactoryProvider) {
        // These asserts only run when the JVM has assertions enabled; otherwise a null argument is
        // stored, and get then fails with a NullPointerException when it dereferences it.
        assert module != null;
        this.module = module;
        assert loggerFactoryProvider != null;
        this.loggerFactoryProvider = loggerFactoryProvider;
    }

    @Override
    public IndoorLogger get() {
        return Preconditions.checkNotNull(
                module.provideIndoorLogger(loggerFactoryProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Does the same as the constructor but returns the result typed as the Factory interface.
     */
    public static Factory<IndoorLogger> create(IndoorLocationManagerModule module,
            Provider<IndoorLoggerFactory> loggerFactoryProvider) {
        return new IndoorLocationManagerModule_ProvideIndoorLoggerFactory(module, loggerFactoryProvider);
    }
}
