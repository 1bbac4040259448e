/*
 * Resolves PlayBookPresenter as a Koin view model each time it is invoked, using the fragment's
 * Koin scope and the store of whichever owner the supplied function returns.
 */
package me.brilelia.blip.view.playbook

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import me.brilelia.blip.presenter.PlayBookPresenter

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

private class PlayBookPresenterResolver(private val fragment: Fragment, private val qualifier: Qualifier?, private val owner: () -> ViewModelStoreOwner, private val extrasProducer: (() -> CreationExtras)?, private val parameters: (() -> ParametersHolder)?): () -> PlayBookPresenter {
    /**
     * The store is read from owner() at call time; extras come from extrasProducer when one is
     * given, otherwise from the fragment's default creation extras, while the qualifier and
     * parameters pass through unchanged.
     */
    override fun invoke() = resolveViewModel(PlayBookPresenter::class, owner().viewModelStore, extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras, qualifier = qualifier, scope = fragment.getKoinScope(), parameters = parameters)
}
