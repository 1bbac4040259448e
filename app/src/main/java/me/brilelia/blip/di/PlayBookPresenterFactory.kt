package me.brilelia.blip.di

import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.PlayBookPresenter

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PlayBookPresenterFactory : Function2<Scope, ParametersHolder, PlayBookPresenter> {
    /**
     * The quest calls go to the shared MainService; the zodiac JSON files are read from the play
     * book host, so that service is built from the application.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): PlayBookPresenter {
        return PlayBookPresenter(
            repository = scope.get<MainService>(),
            fileRepository = MainService.createPlaybook(scope.androidApplication())
        )
    }
}
