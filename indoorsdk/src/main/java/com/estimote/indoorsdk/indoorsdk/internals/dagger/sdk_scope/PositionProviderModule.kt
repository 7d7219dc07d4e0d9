/*
 * Binds the indoor event update provider for the SDK scope, handing it a filter strategy instance.
 * Both bindings are scoped, so every consumer in one component shares the same provider and
 * strategy.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.sdk_scope

import com.estimote.indoorsdk.indoorsdk.internals.providers.BaseEstimoteIndoorEventUpdateProvider
import com.estimote.indoorsdk.indoorsdk.internals.providers.BlockCloudUpdatesWithLocalIdentifierAssetPositionsFilterStrategy
import com.estimote.indoorsdk.indoorsdk.internals.providers.EstimoteIndoorEventUpdateProvider

import dagger.Module
import dagger.Provides

@Module
class PositionProviderModule {
    @IndoorSdkScope
    @Provides
    fun provideAssetPositionsFilterStrategy(): BaseEstimoteIndoorEventUpdateProvider.AssetPositionsFilterStrategy =
        BlockCloudUpdatesWithLocalIdentifierAssetPositionsFilterStrategy()

    /**
     * Consumers receive the EstimoteIndoorEventUpdateProvider interface, so swapping the strategy
     * or implementation here affects all of them within a component.
     */
    @Provides
    @IndoorSdkScope
    fun provideEstimotePositionProvider(
        filterStrategy: BaseEstimoteIndoorEventUpdateProvider.AssetPositionsFilterStrategy
    ): EstimoteIndoorEventUpdateProvider {
        return BaseEstimoteIndoorEventUpdateProvider(filterStrategy)
    }
}
