/*
 * Supplies the event update provider that StartTrackingUseCase consumes, built with a filter
 * strategy for asset positions. The strategy is its own binding, so the provider receives it by
 * injection rather than constructing it.
 */
package com.estimote.indoorsdk.internals.dagger.sdk_scope

import com.estimote.indoorsdk.internals.providers.BaseEstimoteIndoorEventUpdateProvider
import com.estimote.indoorsdk.internals.providers.BlockCloudUpdatesWithLocalIdentifierAssetPositionsFilterStrategy
import com.estimote.indoorsdk.internals.providers.EstimoteIndoorEventUpdateProvider

import dagger.Module
import dagger.Provides

@Module
internal class PositionProviderModule {

    @IndoorSdkScope
    @Provides
    fun provideAssetPositionsFilterStrategy(): BaseEstimoteIndoorEventUpdateProvider.AssetPositionsFilterStrategy {
        return BlockCloudUpdatesWithLocalIdentifierAssetPositionsFilterStrategy()
    }

    /**
     * Scoped, so this component and all its subcomponents receive the same provider instance.
     */
    @IndoorSdkScope
    @Provides
    fun provideEstimotePositionProvider(
        filterStrategy: BaseEstimoteIndoorEventUpdateProvider.AssetPositionsFilterStrategy
    ): EstimoteIndoorEventUpdateProvider {
        return BaseEstimoteIndoorEventUpdateProvider(filterStrategy)
    }
}
