package me.brilelia.blip.di

import me.brilelia.blip.presenter.FanLogHistoryViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FanLogHistoryViewModelFactory : Function2<Scope, ParametersHolder, FanLogHistoryViewModel> {
    /**
     * The view model holds only screen state, so it needs nothing from the container.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): FanLogHistoryViewModel {
        return FanLogHistoryViewModel()
    }
}
