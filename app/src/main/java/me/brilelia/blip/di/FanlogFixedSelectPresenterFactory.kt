package me.brilelia.blip.di

import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.FanlogFixedSelectPresenter

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FanlogFixedSelectPresenterFactory : Function2<Scope, ParametersHolder, FanlogFixedSelectPresenter> {
    /**
     * The fan log calls use the shared MainService; the cover image upload requests go to the
     * image host, so that service is built from the application.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): FanlogFixedSelectPresenter {
        return FanlogFixedSelectPresenter(
            repository = scope.get<MainService>(),
            repositoryImage = MainService.createImage(scope.androidApplication())
        )
    }
}
