/*
 * Builds the objects needed by a ScanningIndoorLocationManagerFactory and injects them into it.
 * The scanning indoor location manager is created from the ScanningModule, a Bluetooth scanner and
 * a logger. Callers obtain a Builder, must supply the module, then call build(). The constructor's
 * initialize step chains the providers so the scanner and logger feed the manager. inject() hands
 * that manager to the factory.
 */
package com.estimote.indoorsdk.dagger.indoor_manager;

import com.estimote.indoorsdk.algorithm.ScanningEstimoteIndoorLocationManager;
import com.estimote.indoorsdk.algorithm.ScanningIndoorLocationManagerFactory;
import com.estimote.indoorsdk.algorithm.ScanningIndoorLocationManagerFactory_MembersInjector;
import com.estimote.indoorsdk.logging.IndoorLogger;
import com.estimote.indoorsdk.logging.IndoorLoggerFactory;
import com.estimote.internal_plugins_api.scanning.BluetoothScanner;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerScannerComponent implements ScannerComponent {
  private Provider<BluetoothScanner> provideSBluetoothScannerProvider;

  private Provider<IndoorLoggerFactory> provideIndoorLoggerFactoryProvider;

  private Provider<IndoorLogger> provideIndoorLoggerProvider;

  private Provider<ScanningEstimoteIndoorLocationManager>
      provideScanningIndoorLocationManagerProvider;

  private MembersInjector<ScanningIndoorLocationManagerFactory>
      scanningIndoorLocationManagerFactoryMembersInjector;

  private DaggerScannerComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck makes each binding call the module at most once per component and reuse the
    // result afterwards, so repeated inject calls on one component share a single scanner, logger
    // and manager.
    this.provideSBluetoothScannerProvider =
        DoubleCheck.provider(
            ScanningModule_ProvideSBluetoothScannerFactory.create(builder.scanningModule));

    this.provideIndoorLoggerFactoryProvider =
        DoubleCheck.provider(
            ScanningModule_ProvideIndoorLoggerFactoryFactory.create(builder.scanningModule));

    // This must follow the logger-factory assignment, because that field is passed in here and
    // would still be null if the two were swapped.
    this.provideIndoorLoggerProvider =
        DoubleCheck.provider(
            ScanningModule_ProvideIndoorLoggerFactory.create(
                builder.scanningModule, provideIndoorLoggerFactoryProvider));

    // The manager depends on both providers above, so it must be assigned after them.
    this.provideScanningIndoorLocationManagerProvider =
        DoubleCheck.provider(
            ScanningModule_ProvideScanningIndoorLocationManagerFactory.create(
                builder.scanningModule, provideSBluetoothScannerProvider, provideIndoorLoggerProvider));

    // The injector reads from the scoped manager provider, so every injected factory receives the
    // same manager instance.
    this.scanningIndoorLocationManagerFactoryMembersInjector =
        ScanningIndoorLocationManagerFactory_MembersInjector.create(
            provideScanningIndoorLocationManagerProvider);
  }

  @Override
  public void inject(ScanningIndoorLocationManagerFactory scanningIndoorLocationManagerFactory) {
    scanningIndoorLocationManagerFactoryMembersInjector.injectMembers(
        scanningIndoorLocationManagerFactory);
  }

  public static final class Builder {
    private ScanningModule scanningModule;

    private Builder() {}

    public ScannerComponent build() {
      // Fails fast when scanningModule(...) was never called, since every provider in initialize
      // reads from the module.
      if (scanningModule == null) {
        throw new IllegalStateException(ScanningModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerScannerComponent(this);
    }

    public Builder scanningModule(ScanningModule scanningModule) {
      // A null module is rejected here with a NullPointerException instead of being deferred to
      // build().
      this.scanningModule = Preconditions.checkNotNull(scanningModule);
      return this;
    }
  }
}
