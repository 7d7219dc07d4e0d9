/*
 * Supplies an IndoorLoggerFactory by delegating each get call to
 * ScanningModule.provideIndoorLoggerFactory, which takes no inputs.
 */
package com.estimote.indoorsdk.dagger.indoor_manager;

import com.estimote.indoorsdk.logging.IndoorLoggerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScanningModule_ProvideIndoorLoggerFactoryFactory
        implements Factory<IndoorLoggerFactory> {

    private final ScanningModule module;

    public ScanningModule_ProvideIndoorLoggerFactoryFactory(ScanningModule module) {
        // Skipped unless assertions are enabled, so a null module only shows up as a
        // NullPointerException in get.
        assert module != null;
        this.module = module;
    }

    @Override
    public IndoorLoggerFactory get() {
        return Preconditions.checkNotNull(
                module.provideIndoorLoggerFactory(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IndoorLoggerFactory> create(ScanningModule module) {
        return new ScanningModule_ProvideIndoorLoggerFactoryFactory(module);
    }
}
