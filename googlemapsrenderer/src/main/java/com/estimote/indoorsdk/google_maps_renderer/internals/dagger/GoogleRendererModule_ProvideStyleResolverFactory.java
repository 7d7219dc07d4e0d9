/*
 * Supplies the presenter style resolver by calling the module's provideStyleResolver on each get;
 * the component adds caching through DoubleCheck.
 */
package com.estimote.indoorsdk.google_maps_renderer.internals.dagger;

import com.estimote.indoorsdk.api.theme.EstimoteIndoorPresenterStyleResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GoogleRendererModule_ProvideStyleResolverFactory
    implements Factory<EstimoteIndoorPresenterStyleResolver> {
  private final GoogleRendererModule module;

  public GoogleRendererModule_ProvideStyleResolverFactory(GoogleRendererModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public EstimoteIndoorPresenterStyleResolver get() {
    // A null resolver from the module fails here with a NullPointerException instead of reaching
    // the renderer.
    return Preconditions.checkNotNull(
        module.provideStyleResolver(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EstimoteIndoorPresenterStyleResolver> create(GoogleRendererModule module) {
    return new GoogleRendererModule_ProvideStyleResolverFactory(module);
  }
}
