/*
 * Supplies an IndoorLoggerFactory by delegating each get call to
 * IndoorLocationManagerModule.provideIndoorLoggerFactory, which takes no inputs.
 */
package com.estimote.indoorsdk.dagger.indoor_manager;

import com.estimote.indoorsdk.logging.IndoorLoggerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IndoorLocationManagerModule_ProvideIndoorLoggerFactoryFactory
        implements Factory<IndoorLoggerFactory> {

    private final IndoorLocationManagerModule module;

    public IndoorLocationManagerModule_ProvideIndoorLoggerFactoryFactory(
            IndoorLocationManagerModule module) {
        // The assert is skipped unless assertions are enabled, so a null module would only surface
        // as a NullPointerException in get.
        assert module != null;
        this.module = module;
    }

    @Override
    public IndoorLoggerFactory get() {
        return Preconditions.checkNotNull(
                module.provideIndoorLoggerFactory(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IndoorLoggerFactory> create(IndoorLocationManagerModule module) {
        return new IndoorLocationManagerModule_ProvideIndoorLoggerFactoryFactory(module);
    }
}
