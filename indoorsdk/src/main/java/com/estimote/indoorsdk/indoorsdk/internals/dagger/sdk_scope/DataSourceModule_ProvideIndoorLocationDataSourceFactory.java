/*
 * Assembles the IndoorLocationDataSource by combining an UpstreamDataHandler and a
 * DownstreamDataHandler, each taken from its Provider, through the module's
 * provideIndoorLocationDataSource. These two handler types are the ones returned by the upstream
 * and downstream handler factories in this package, so this data source sits on top of both.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.sdk_scope;

import com.estimote.indoorsdk.indoorsdk.internals.data_source.IndoorLocationDataSource;
import com.estimote.indoorsdk.indoorsdk.internals.data_source.repository.DownstreamDataHandler;
import com.estimote.indoorsdk.indoorsdk.internals.data_source.repository.UpstreamDataHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataSourceModule_ProvideIndoorLocationDataSourceFactory
	implements Factory<IndoorLocationDataSource> {
  private final DataSourceModule module;

  private final Provider<UpstreamDataHandler> upstreamProvider;

  private final Provider<DownstreamDataHandler> downstreamProvider;

  public DataSourceModule_ProvideIndoorLocationDataSourceFactory(DataSourceModule module,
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
	// The upstream handler is obtained before the downstream one, and both before the module runs;
	// a null result throws NullPointerException with the message below, and no instance is kept
	// between calls.
	return Preconditions.checkNotNull(
		module.provideIndoorLocationDataSource(upstreamProvider.get(), downstreamProvider.get()),
		"Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IndoorLocationDataSource> create(DataSourceModule module,
	  Provider<UpstreamDataHandler> upstreamProvider,
	  Provider<DownstreamDataHandler> downstreamProvider) {
	return new DataSourceModule_ProvideIndoorLocationDataSourceFactory(
		module, upstreamProvider, downstreamProvider);
  }
}
