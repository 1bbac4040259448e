/*
 * A zero-argument function that resolves a PlayBookPresenter from the Koin scope of the given
 * component, passing along the optional qualifier and parameter builder.
 */
package me.brilelia.blip.view

import android.content.ComponentCallbacks

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

import me.brilelia.blip.presenter.PlayBookPresenter

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class PlayBookPresenterProvider(
    private val scopeOwner: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Lambda<PlayBookPresenter>(0), Function0<PlayBookPresenter> {

    /**
     * No result is kept here, so each call asks the scope again.
     */
    override operator fun invoke(): PlayBookPresenter =
        scopeOwner.getKoinScope().get(PlayBookPresenter::class, qualifier, parameters)
}
