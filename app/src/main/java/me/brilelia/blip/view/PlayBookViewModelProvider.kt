/*
 * Produces the PlayBookPresenter view model for an activity through Koin. Each invoke gathers the
 * activity's ViewModelStore, creation extras and Koin scope, then resolves the presenter from
 * them. Because the store belongs to the activity, repeated invocations get the instance already
 * held there rather than a new one.
 */
package me.brilelia.blip.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import me.brilelia.blip.presenter.PlayBookPresenter
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class PlayBookViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {

    override fun invoke(): ViewModel {
        val viewModelStore = activity.viewModelStore
        // Extras from the producer take priority; without a producer, the activity's default
        // creation extras are used.
        val extras = extrasProducer?.invoke()
            ?: activity.defaultViewModelCreationExtras
        val scope = activity.getKoinScope()
        return resolveViewModel(
            PlayBookPresenter::class,
            viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = scope,
            parameters = parameters
        )
    }
}
