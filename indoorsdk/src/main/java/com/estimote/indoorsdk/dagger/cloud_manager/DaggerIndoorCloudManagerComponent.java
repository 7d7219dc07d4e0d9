/*
 * Builds the cloud-manager dependency chain from one IndoorCloudManagerModule and uses it to fill
 * IndoorCloudManagerFactory instances. initialize links three cached providers: the ASCII encoder
 * feeds the user agent provider, which in turn feeds the IndoorCloudManager. The
 * IndoorCloudManager provider is then handed to the members injector. Because each provider is
 * wrapped in DoubleCheck, every inject call on one component receives the same IndoorCloudManager.
 */
package com.estimote.indoorsdk.dagger.cloud_manager;

import com.estimote.indoorsdk.cloud.CloudUserAgentProvider;
import com.estimote.indoorsdk.cloud.IndoorCloudManager;
import com.estimote.indoorsdk.cloud.IndoorCloudManagerFactory;
import com.estimote.indoorsdk.cloud.IndoorCloudManagerFactory_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.nio.charset.CharsetEncoder;

import javax.inject.Provider;

public final class DaggerIndoorCloudManagerComponent implements IndoorCloudManagerComponent {
  private Provider<CharsetEncoder> provideAsciiEncoder$indoorsdk_releaseProvider;

  private Provider<CloudUserAgentProvider> provideUserAgentProvider$indoorsdk_releaseProvider;

  private Provider<IndoorCloudManager> provideIndoorCloudManager$indoorsdk_releaseProvider;

  private MembersInjector<IndoorCloudManagerFactory> indoorCloudManagerFactoryMembersInjector;

  private DaggerIndoorCloudManagerComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  

    // DoubleCheck makes the module method run at most once per component; later get() calls return
    // the cached encoder.
    this.provideAsciiEncoder$indoorsdk_releaseProvider = DoubleCheck.provider(IndoorCloudManagerModule_ProvideAsciiEncoder$indoorsdk_releaseFactory.create(builder.indoorCloudManagerModule));

    // These assignments must keep this order: each factory receives the previous field, and moving
    // one up would pass it a still-null provider.
    this.provideUserAgentProvider$indoorsdk_releaseProvider = DoubleCheck.provider(IndoorCloudManagerModule_ProvideUserAgentProvider$indoorsdk_releaseFactory.create(builder.indoorCloudManagerModule, provideAsciiEncoder$indoorsdk_releaseProvider));

    // The IndoorCloudManager is built lazily on the first inject, not here.
    this.provideIndoorCloudManager$indoorsdk_releaseProvider = DoubleCheck.provider(IndoorCloudManagerModule_ProvideIndoorCloudManager$indoorsdk_releaseFactory.create(builder.indoorCloudManagerModule, provideUserAgentProvider$indoorsdk_releaseProvider));

    this.indoorCloudManagerFactoryMembersInjector = IndoorCloudManagerFactory_MembersInjector.create(provideIndoorCloudManager$indoorsdk_releaseProvider);
  }

  @Override
  public void inject(IndoorCloudManagerFactory indoorCloudManagerFactory) {  
    // Injection goes entirely through the injector prepared in initialize.
    indoorCloudManagerFactoryMembersInjector.injectMembers(indoorCloudManagerFactory);
  }

  public static final class Builder {
    private IndoorCloudManagerModule indoorCloudManagerModule;

    private Builder() {  
    }

    public IndoorCloudManagerComponent build() {  
      // There is no default module, so build fails with IllegalStateException if the setter was
      // never called.
      if (indoorCloudManagerModule == null) {
        throw new IllegalStateException(IndoorCloudManagerModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerIndoorCloudManagerComponent(this);
    }

    public Builder indoorCloudManagerModule(IndoorCloudManagerModule indoorCloudManagerModule) {  
      // Null is rejected here with NullPointerException, so build's check only catches a setter
      // that was never called.
      this.indoorCloudManagerModule = Preconditions.checkNotNull(indoorCloudManagerModule);
      return this;
    }
  }
}
