/*
 * Resolves a PlayBookPresenter from the Koin scope of the given component, using the optional
 * qualifier and parameters.
 */
package me.brilelia.blip.view

import android.content.ComponentCallbacks

import me.brilelia.blip.presenter.PlayBookPresenter

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class PlayBookPresenterProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> PlayBookPresenter {
    /**
     * Nothing is cached here, so each invoke asks the scope again; whether instances are shared
     * depends on the Koin definition.
     */
    override fun invoke(): PlayBookPresenter = callbacks.getKoinScope().get(qualifier, parameters)
}
