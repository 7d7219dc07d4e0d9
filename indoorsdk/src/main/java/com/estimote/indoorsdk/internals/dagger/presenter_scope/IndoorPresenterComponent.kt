/*
 * A child graph whose single entry point returns the presenter assembled by IndoorPresenterModule;
 * its scope makes repeated calls yield one presenter.
 */
package com.estimote.indoorsdk.internals.dagger.presenter_scope

import com.estimote.indoorsdk.api.EstimoteIndoorLocationPresenter
import dagger.Subcomponent

@IndoorPresenterScope
@Subcomponent(
    modules = [IndoorPresenterModule::class]
)
interface IndoorPresenterComponent {

    fun gePresenter(): EstimoteIndoorLocationPresenter
}
