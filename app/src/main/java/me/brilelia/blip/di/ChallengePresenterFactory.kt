package me.brilelia.blip.di

import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.ChallengePresenter

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChallengePresenterFactory : Function2<Scope, ParametersHolder, ChallengePresenter> {
    /**
     * Uses two sources: repository must be registered as MainService, while timelineRepository is built
     * from the Android application Koin was started with.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChallengePresenter {
        return ChallengePresenter(
            repository = scope.get<MainService>(),
            timelineRepository = MainService.createTotalContents(scope.androidApplication())
        )
    }
}
