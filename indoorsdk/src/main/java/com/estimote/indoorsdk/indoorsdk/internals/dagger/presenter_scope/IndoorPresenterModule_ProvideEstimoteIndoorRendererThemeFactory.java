/*
 * Yields an EstimoteIndoorRendererTheme by passing the Android Context from its provider to
 * IndoorPresenterModule.provideEstimoteIndoorRendererTheme. The constructor and create only store
 * the module and the context provider.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.presenter_scope;

import android.content.Context;

import com.estimote.indoorsdk.indoorsdk.presenter.EstimoteIndoorRendererTheme;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IndoorPresenterModule_ProvideEstimoteIndoorRendererThemeFactory implements Factory<EstimoteIndoorRendererTheme> {
  private final IndoorPresenterModule module;

  private final Provider<Context> contextProvider;

  public IndoorPresenterModule_ProvideEstimoteIndoorRendererThemeFactory(
      IndoorPresenterModule module, Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override 
  public EstimoteIndoorRendererTheme get() {  
    // The Context is fetched on every call and the module builds a theme each time. This class
    // caches nothing. A null theme throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideEstimoteIndoorRendererTheme(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EstimoteIndoorRendererTheme> create(
      IndoorPresenterModule module, Provider<Context> contextProvider) {  
    return new IndoorPresenterModule_ProvideEstimoteIndoorRendererThemeFactory(module, contextProvider);
  }
}
