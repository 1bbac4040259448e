/*
 * Builds a TimeLineSearchPresenter for Koin whose repository comes from
 * MainService.createTotalContents, fed with the Android application.
 */
package me.brilelia.blip.di

import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.TimeLineSearchPresenter

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TimeLineSearchPresenterFactory : Function2<Scope, ParametersHolder, TimeLineSearchPresenter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TimeLineSearchPresenter {
        // scope.androidApplication() throws unless Koin was started with an Android context.
        return TimeLineSearchPresenter(
            repository = MainService.createTotalContents(scope.androidApplication())
        )
    }
}
