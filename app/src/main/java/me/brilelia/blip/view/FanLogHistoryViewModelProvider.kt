/*
 * Resolves FanLogHistoryViewModel through Koin each time it is invoked. It reads the view model
 * store of the supplied owner, picks the creation extras and takes the fragment's Koin scope, then
 * hands all of these, with the qualifier and parameters, to resolveViewModel.
 */
package me.brilelia.blip.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import me.brilelia.blip.presenter.FanLogHistoryViewModel

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class FanLogHistoryViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {
    /**
     * Both getKoinScope and resolveViewModel are Koin internal API, so the call needs this opt-in.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): FanLogHistoryViewModel {
        val store = owner().viewModelStore
        // When no extras producer is given, the fragment's default creation extras are used
        // instead.
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope = fragment.getKoinScope()
        return resolveViewModel(
            vmClass = FanLogHistoryViewModel::class,
            viewModelStore = store,
            extras = extras,
            qualifier = qualifier,
            scope = scope,
            parameters = parameters
        )
    }
}
