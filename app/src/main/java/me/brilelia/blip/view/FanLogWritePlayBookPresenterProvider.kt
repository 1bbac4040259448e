/*
 * Resolves PlayBookPresenter from the component's Koin scope on each invocation, forwarding the
 * optional qualifier and parameters. Whether repeated calls share one instance depends on how the
 * presenter is declared in Koin.
 */
package me.brilelia.blip.view

import android.content.ComponentCallbacks
import me.brilelia.blip.presenter.PlayBookPresenter
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class FanLogWritePlayBookPresenterProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> PlayBookPresenter {

    override fun invoke(): PlayBookPresenter {
        val scope = callbacks.getKoinScope()
        return scope.get(
            clazz = PlayBookPresenter::class,
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
