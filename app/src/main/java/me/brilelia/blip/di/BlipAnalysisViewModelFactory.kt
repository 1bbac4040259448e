/*
 * Builds the BlipAnalysisViewModel for Koin, taking its Context from the resolving scope and
 * ignoring parameters.
 */
package me.brilelia.blip.di

import android.content.Context

import me.brilelia.blip.presenter.BlipAnalysisViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BlipAnalysisViewModelFactory : Function2<Scope, ParametersHolder, BlipAnalysisViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BlipAnalysisViewModel {
        // Each call constructs a new object; ViewModelModuleInit's singleton definition is what
        // caches it.
        return BlipAnalysisViewModel(
            context = scope.get<Context>()
        )
    }
}
