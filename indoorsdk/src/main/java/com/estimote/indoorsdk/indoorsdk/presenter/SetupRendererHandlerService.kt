/*
 * Passes the asset data source, click listener and theme to the renderer when started.
 */
package com.estimote.indoorsdk.indoorsdk.presenter

import com.estimote.indoorsdk.indoorsdk.api.AssetProfileDataSource

class SetupRendererHandlerService(
    private val renderer: EstimoteIndoorRenderer,
    private val assetProfileDataSource: AssetProfileDataSource,
    private val onAssetClickedListener: (AssetProfileDataSource.AssetProfileData) -> Unit,
    private val theme: EstimoteIndoorRendererTheme
) {

    fun start() {
        renderer.setup(assetProfileDataSource, onAssetClickedListener, theme)
    }

    /**
     * Start registers nothing that needs releasing, so this is empty.
     */
    fun stop() {}
}
