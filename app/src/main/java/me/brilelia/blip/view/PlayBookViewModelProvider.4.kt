/*
 * Resolves a PlayBookPresenter view model through Koin each time it is invoked. It uses the view
 * model store of the owner supplied at call time and the fragment's Koin scope.
 */
package me.brilelia.blip.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import me.brilelia.blip.presenter.PlayBookPresenter

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Koin Injection을 위한 쓰이는 Functor, ViewModel을 돌려주는 객체.
 */

class PlayBookViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : Function0<PlayBookPresenter> {
    override fun invoke(): PlayBookPresenter {
        // The owner and extras are produced here, at each call, not at construction. Without
        // custom extras, the fragment's default creation extras are used.
        return resolveViewModel(PlayBookPresenter::class,
            ownerProducer().viewModelStore,
            extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters
        )
    }
}
