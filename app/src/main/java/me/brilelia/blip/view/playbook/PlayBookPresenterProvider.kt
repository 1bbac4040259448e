/*
 * Resolves a PlayBookPresenter view model through Koin each time it is invoked. It uses the
 * supplied owner's ViewModelStore and the fragment's Koin scope. It takes the caller's creation
 * extras when given and the fragment's defaults otherwise.
 */
package me.brilelia.blip.view.playbook

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import me.brilelia.blip.presenter.PlayBookPresenter
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class PlayBookPresenterProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?,
) : () -> ViewModel {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ViewModel {
        // The owner is called only at invoke time. Resolving against the same store returns the
        // presenter already held there instead of creating another.
        val viewModelStore = owner().viewModelStore
        // A null extrasProducer falls back to the fragment's default creation extras.
        return resolveViewModel(
            PlayBookPresenter::class,
            viewModelStore,
            extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters,
        )
    }
}
