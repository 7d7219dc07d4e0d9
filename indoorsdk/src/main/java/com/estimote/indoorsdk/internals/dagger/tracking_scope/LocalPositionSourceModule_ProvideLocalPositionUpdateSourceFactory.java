/*
 * Builds a LocalIndoorEventUpdateSource from a ScanningIndoorLocationManager and a
 * PositionReporter. Each is pulled from its provider and passed to
 * LocalPositionSourceModule.provideLocalPositionUpdateSource. The manager input is the type
 * produced by the ScanningIndoorLocationManager factory in this package. Both providers and the
 * module method are called afresh on every get.
 */
package com.estimote.indoorsdk.internals.dagger.tracking_scope;

import com.estimote.indoorsdk.internals.algorithm.ScanningIndoorLocationManager;
import com.estimote.indoorsdk.internals.providers.PositionReporter;
import com.estimote.indoorsdk.internals.providers.local.LocalIndoorEventUpdateSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalPositionSourceModule_ProvideLocalPositionUpdateSourceFactory implements Factory<LocalIndoorEventUpdateSource> {
  private final LocalPositionSourceModule module;

  private final Provider<ScanningIndoorLocationManager> scanningIndoorLocationManagerProvider;

  private final Provider<PositionReporter> reporterProvider;

  public LocalPositionSourceModule_ProvideLocalPositionUpdateSourceFactory(
      LocalPositionSourceModule module,
      Provider<ScanningIndoorLocationManager> scanningIndoorLocationManagerProvider,
      Provider<PositionReporter> reporterProvider) {  
    assert module != null;
    this.module = module;
    assert scanningIndoorLocationManagerProvider != null;
    this.scanningIndoorLocationManagerProvider = scanningIndoorLocationManagerProvider;
    assert reporterProvider != null;
    this.reporterProvider = reporterProvider;
  }

  @Override
  public LocalIndoorEventUpdateSource get() {  
    // The manager is obtained before the reporter because arguments are evaluated left to right. A
    // null result from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideLocalPositionUpdateSource(scanningIndoorLocationManagerProvider.get(), reporterProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor, but typed as Factory, so code wiring the graph need not name
   * this class.
   */
  public static Factory<LocalIndoorEventUpdateSource> create(
      LocalPositionSourceModule module,
      Provider<ScanningIndoorLocationManager> scanningIndoorLocationManagerProvider,
      Provider<PositionReporter> reporterProvider) {  
    return new LocalPositionSourceModule_ProvideLocalPositionUpdateSourceFactory(module, scanningIndoorLocationManagerProvider, reporterProvider);
  }
}
