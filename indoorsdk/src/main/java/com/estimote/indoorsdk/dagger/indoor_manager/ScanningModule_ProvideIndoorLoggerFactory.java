/*
 * Builds an IndoorLogger each time get is called by pulling an IndoorLoggerFactory from its
 * provider and handing it to ScanningModule.provideIndoorLogger.
 */
package com.estimote.indoorsdk.dagger.indoor_manager;

import com.estimote.indoorsdk.logging.IndoorLogger;
import com.estimote.indoorsdk.logging.IndoorLoggerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScanningModule_ProvideIndoorLoggerFactory implements Factory<IndoorLogger> {

    private final ScanningModule module;

    /**
     * Resolved only inside get, so the logger factory does not have to exist when this object is
     * built.
     */
    private final Provider<IndoorLoggerFactory> loggerFactoryProvider;

    public ScanningModule_ProvideIndoorLoggerFactory(ScanningModule module,
            Provider<IndoorLoggerFactory> loggerFactoryProvider) {
        // These checks run only with assertions enabled; otherwise a null argument is stored and
        // later causes a NullPointerException in get.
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
     * Does the same as the constructor but returns the Factory interface type.
     */
    public static Factory<IndoorLogger> create(ScanningModule module,
            Provider<IndoorLoggerFactory> loggerFactoryProvider) {
        return new ScanningModule_ProvideIndoorLoggerFactory(module, loggerFactoryProvider);
    }
}
