/*
 * Supplies a BluetoothScanner by delegating each get call to
 * ScanningModule.provideSBluetoothScanner, which takes no inputs.
 */
package com.estimote.indoorsdk.dagger.indoor_manager;

import com.estimote.internal_plugins_api.scanning.BluetoothScanner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScanningModule_ProvideSBluetoothScannerFactory
        implements Factory<BluetoothScanner> {

    private final ScanningModule module;

    public ScanningModule_ProvideSBluetoothScannerFactory(ScanningModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public BluetoothScanner get() {
        return Preconditions.checkNotNull(
                module.provideSBluetoothScanner(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Equivalent to the constructor, with the result typed as the Factory interface.
     */
    public static Factory<BluetoothScanner> create(ScanningModule module) {
        return new ScanningModule_ProvideSBluetoothScannerFactory(module);
    }
}
