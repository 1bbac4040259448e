/*
 * Fetches a PlayBookPresenter from the Koin scope of the given Android component, passing the
 * optional qualifier and lazily built parameters straight to Koin's get.
 */
package me.brilelia.blip.view

import android.content.ComponentCallbacks

import me.brilelia.blip.presenter.PlayBookPresenter

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@Suppress("FunctionName")
inline fun PlayBookPresenterProvider(
    callbacks: ComponentCallbacks,
    qualifier: Qualifier?,
    noinline parameters: (() -> ParametersHolder)?
) = callbacks.getKoinScope().get<PlayBookPresenter>(qualifier, parameters)
