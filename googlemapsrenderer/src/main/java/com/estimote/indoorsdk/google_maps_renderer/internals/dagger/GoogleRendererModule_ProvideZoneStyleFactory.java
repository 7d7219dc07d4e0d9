/*
 * Supplies the zone polygon style by handing each get() call to the module's provideZoneStyle and
 * refusing a null result, with create wrapping a given module.
 */
package com.estimote.indoorsdk.google_maps_renderer.internals.dagger;

import com.estimote.indoorsdk.api.EstimoteIndoorRendererTheme;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GoogleRendererModule_ProvideZoneStyleFactory implements Factory<EstimoteIndoorRendererTheme.PolygonStyle> {
  private final GoogleRendererModule module;

  public GoogleRendererModule_ProvideZoneStyleFactory(GoogleRendererModule module) {  
    // With assertions disabled, a null module is stored and only fails once get() dereferences it.
    assert module != null;
    this.module = module;
  }

  @Override
  public EstimoteIndoorRendererTheme.PolygonStyle get() {  
    // The module is asked anew on each call, and a null style throws NullPointerException with
    // this message.
    return Preconditions.checkNotNull(
        module.provideZoneStyle(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EstimoteIndoorRendererTheme.PolygonStyle> create(GoogleRendererModule module) {  
    return new GoogleRendererModule_ProvideZoneStyleFactory(module);
  }
}
