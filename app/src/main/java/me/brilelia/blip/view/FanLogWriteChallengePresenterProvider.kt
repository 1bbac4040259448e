/*
 * Fetches ChallengePresenter from the Koin scope of the given component each time it is invoked,
 * passing the optional qualifier and parameters through.
 */
package me.brilelia.blip.view

import android.content.ComponentCallbacks
import me.brilelia.blip.presenter.ChallengePresenter
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class FanLogWriteChallengePresenterProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> ChallengePresenter {

    override fun invoke(): ChallengePresenter {
        // The scope is looked up on every call, not cached.
        val scope = callbacks.getKoinScope()
        return scope.get(ChallengePresenter::class, qualifier, parameters)
    }
}
