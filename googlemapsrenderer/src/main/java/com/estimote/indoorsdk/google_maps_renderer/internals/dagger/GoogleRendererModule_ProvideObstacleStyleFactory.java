/*
 * Supplies the obstacle polygon style by handing each get() call to the module's
 * provideObstacleStyle and refusing a null result, with create wrapping a given module.
 */
package com.estimote.indoorsdk.google_maps_renderer.internals.dagger;

import com.estimote.indoorsdk.api.EstimoteIndoorRendererTheme;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GoogleRendererModule_ProvideObstacleStyleFactory implements Factory<EstimoteIndoorRendererTheme.PolygonStyle> {
  private final GoogleRendererModule module;

  public GoogleRendererModule_ProvideObstacleStyleFactory(GoogleRendererModule module) {  
    // The assert only runs when assertions are enabled; otherwise a null module fails at the first
    // get().
    assert module != null;
    this.module = module;
  }

  @Override
  public EstimoteIndoorRendererTheme.PolygonStyle get() {  
    // Nothing is cached, so every call asks the module again; a null style throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideObstacleStyle(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EstimoteIndoorRendererTheme.PolygonStyle> create(GoogleRendererModule module) {  
    return new GoogleRendererModule_ProvideObstacleStyleFactory(module);
  }
}
