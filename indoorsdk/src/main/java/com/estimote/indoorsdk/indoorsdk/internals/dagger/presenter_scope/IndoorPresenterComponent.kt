/*
 * Dagger subcomponent that builds the indoor map presenter from IndoorPresenterModule and exposes
 * it through gePresenter, one instance per component.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.presenter_scope

import com.estimote.indoorsdk.indoorsdk.presenter.EstimoteIndoorLocationPresenter

import dagger.Subcomponent

@IndoorPresenterScope
@Subcomponent(
    modules = [
        IndoorPresenterModule::class
    ]
)
interface IndoorPresenterComponent {
    fun gePresenter(): EstimoteIndoorLocationPresenter
}
