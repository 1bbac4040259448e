/*
 * Builds a ProfilePresenter for Koin from the MainService the container already holds; the
 * parameters passed in are ignored.
 */
package me.brilelia.blip.di

import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.ProfilePresenter

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * As a Function2 of Scope and parameters, it matches the shape Koin expects for a definition.
 */
internal object ProfilePresenterFactory : Function2<Scope, ParametersHolder, ProfilePresenter> {
    /**
     * MainService must be registered (totalModule).
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ProfilePresenter {
        return ProfilePresenter(
            repository = scope.get<MainService>()
        )
    }
}
