/*
 * Combines an UpstreamDataHandler and a DownstreamDataHandler into an IndoorLocationDataSource
 * through DataSourceModule.provideIndoorLocationDataSource. Its two input types are exactly what
 * the upstream and downstream handler factories in this package produce. That puts this factory at
 * the top of the data-source chain: cloud API and serializer feed upstream, database and
 * serializer feed downstream.
 */
package com.estimote.indoorsdk.internals.dagger.sdk_scope;

import com.estimote.indoorsdk.internals.data_source.IndoorLocationDataSource;
import com.estimote.indoorsdk.internals.data_source.repository.DownstreamDataHandler;
import com.estimote.indoorsdk.internals.data_source.repository.UpstreamDataHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataSourceModule_ProvideIndoorLocationDataSourceFactory implements Factory<IndoorLocationDataSource> {
  private final DataSourceModule module;

  /**
   * Upstream and downstream have distinct types, so, unlike the String providers elsewhere, the
   * compiler rejects a swap of these two arguments.
   */
  private final Provider<UpstreamDataHandler> upstreamProvider;

  private final Provider<DownstreamDataHandler> downstreamProvider;

  public DataSourceModule_ProvideIndoorLocationDataSourceFactory(
      DataSourceModule module,
      Provider<UpstreamDataHandler> upstreamProvider,
      Provider<DownstreamDataHandler> downstreamProvider) {
    assert module != null;
    this.module = module;
    assert upstreamProvider != null;
    this.upstreamProvider = upstreamProvider;
    assert downstreamProvider != null;
    this.downstreamProvider = downstreamProvider;
  }

  @Override
  public IndoorLocationDataSource get() {
    // Upstream is resolved before downstream on every call. A null data source from the module
    // throws a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideIndoorLocationDataSource(upstreamProvider.get(), downstreamProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IndoorLocationDataSource> create(
      DataSourceModule module,
      Provider<UpstreamDataHandler> upstreamProvider,
      Provider<DownstreamDataHandler> downstreamProvider) {
    return new DataSourceModule_ProvideIndoorLocationDataSourceFactory(
        module, upstreamProvider, downstreamProvider);
  }
}
