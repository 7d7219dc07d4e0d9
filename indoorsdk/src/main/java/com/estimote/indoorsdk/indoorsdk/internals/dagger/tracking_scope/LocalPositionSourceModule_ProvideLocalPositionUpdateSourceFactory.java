/*
 * Supplies a LocalIndoorEventUpdateSource by combining a ScanningIndoorLocationManager and a
 * PositionReporter in LocalPositionSourceModule.provideLocalPositionUpdateSource. The manager has
 * the type that LocalPositionSourceModule_ProvideScanningIndoorLocationManagerFactory produces.
 * The reporter has the type that IndoorSdkModule_ProvidePositionReporterFactory produces. This
 * factory is therefore where a tracking_scope binding and an sdk_scope binding meet.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope;

import com.estimote.indoorsdk.algorithm.ScanningIndoorLocationManager;
import com.estimote.indoorsdk.indoorsdk.internals.sandbox.LocalIndoorEventUpdateSource;
import com.estimote.indoorsdk.indoorsdk.internals.sandbox.PositionReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalPositionSourceModule_ProvideLocalPositionUpdateSourceFactory
    implements Factory<LocalIndoorEventUpdateSource> {
  private final LocalPositionSourceModule module;

  /**
   * The scanning manager wraps the Bluetooth scanner, location manager and logger, so fetching it
   * may pull those in too, depending on how its provider is backed.
   */
  private final Provider<ScanningIndoorLocationManager> scanningIndoorLocationManagerProvider;

  private final Provider<PositionReporter> reporterProvider;

  public LocalPositionSourceModule_ProvideLocalPositionUpdateSourceFactory(
      LocalPositionSourceModule module,
      Provider<ScanningIndoorLocationManager> scanningIndoorLocationManagerProvider,
      Provider<PositionReporter> reporterProvider) {
    // These asserts are active only with assertions enabled. Without them, a null provider is kept
    // and fails inside get().
    assert module != null;
    this.module = module;
    assert scanningIndoorLocationManagerProvider != null;
    this.scanningIndoorLocationManagerProvider = scanningIndoorLocationManagerProvider;
    assert reporterProvider != null;
    this.reporterProvider = reporterProvider;
  }

  @Override
  public LocalIndoorEventUpdateSource get() {
    // The manager is fetched before the reporter on each call. Only the returned update source is
    // null-checked, and a null one throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideLocalPositionUpdateSource(
            scanningIndoorLocationManagerProvider.get(), reporterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocalIndoorEventUpdateSource> create(
      LocalPositionSourceModule module,
      Provider<ScanningIndoorLocationManager> scanningIndoorLocationManagerProvider,
      Provider<PositionReporter> reporterProvider) {
    return new LocalPositionSourceModule_ProvideLocalPositionUpdateSourceFactory(
        module, scanningIndoorLocationManagerProvider, reporterProvider);
  }
}
