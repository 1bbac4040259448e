/*
 * Resolves FanLogHistoryViewModel through Koin when invoked, keeping it in the ViewModelStore of
 * the owner that the producer returns. Creation extras come from the optional producer, otherwise
 * from the fragment's defaults. The Koin scope is taken from the fragment viewed as
 * ComponentCallbacks.
 */
package me.brilelia.blip.view

import android.content.ComponentCallbacks
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import me.brilelia.blip.presenter.FanLogHistoryViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class FanLogHistoryViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?,
) : () -> FanLogHistoryViewModel {

    override fun invoke(): FanLogHistoryViewModel {
        // The owner producer runs on every call, so the store is looked up when the ViewModel is
        // needed, not when the provider is built.
        val viewModelStore = owner.let { it().viewModelStore }
        val defaultExtras =
            extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val koinScope = (fragment as ComponentCallbacks).getKoinScope()

        return resolveViewModel(
            FanLogHistoryViewModel::class,
            viewModelStore,
            key = null,
            extras = defaultExtras,
            qualifier = qualifier,
            scope = koinScope,
            parameters = parameters
        )
    }
}
