/*
 * Resolves PlayBookPresenter as a ViewModel through Koin when invoked, storing it in the
 * ViewModelStore of the owner that ownerProducer returns at call time. Extras come from
 * extrasProducer when one is given, otherwise from the fragment's default creation extras.
 */
package me.brilelia.blip.view

import android.content.ComponentCallbacks
import androidx.fragment.app.Fragment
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
    private val parameters: ParametersDefinition?,
) : () -> PlayBookPresenter {
    override fun invoke(): PlayBookPresenter {
        val viewModelStore = ownerProducer().viewModelStore
        // Only a missing producer falls back, because the producer's own return type is non-null.
        val defaultExtras = extrasProducer?.invoke()
            ?: fragment.defaultViewModelCreationExtras
        // The cast is needed because getKoinScope is an extension on ComponentCallbacks, which
        // Fragment implements.
        val koinScope = (fragment as ComponentCallbacks).getKoinScope()
        return resolveViewModel(
            PlayBookPresenter::class,
            viewModelStore,
            key = null,
            extras = defaultExtras,
            qualifier = qualifier,
            scope = koinScope,
            parameters = parameters
        )
    }
}
