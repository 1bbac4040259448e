/*
 * Creates the PlayBookPresenter view model through Koin whenever it is invoked. Each call asks
 * ownerProducer for the owner again and resolves the presenter in that owner's ViewModelStore,
 * using the fragment's Koin scope together with the qualifier and parameters it was built with.
 */
package me.brilelia.blip.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import me.brilelia.blip.presenter.PlayBookPresenter

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class PlayBookViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        // Extras from extrasProducer take priority, and the fragment's default creation extras are
        // used only when no producer was given. The null key leaves the store to use its default
        // key for the class.
        return resolveViewModel(
            PlayBookPresenter::class,
            ownerProducer().viewModelStore,
            null,
            extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier,
            fragment.getKoinScope(),
            parameters
        )
    }
}
