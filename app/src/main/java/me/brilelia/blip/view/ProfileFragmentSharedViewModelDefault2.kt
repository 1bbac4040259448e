/*
 * Builds a ChatPresenter only when invoked, combining creation extras, the fragment's Koin scope
 * and the owner's view model store in one resolveViewModel call.
 */
package me.brilelia.blip.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import me.brilelia.blip.presenter.chat.ChatPresenter
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves a ChatPresenter through Koin in the store of the owner from ownerProducer, so fragments
 * with the same owner share one instance.
 */
class ProfileFragmentSharedViewModelDefault2(
    val fragment: Fragment,
    private val qualifier: Qualifier?,
    val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    val parameters: ParametersDefinition?
) : () -> ChatPresenter {
    override fun invoke(): ChatPresenter {
        // extrasProducer takes priority; when it is null, the fragment's default creation extras
        // are used.
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val koinScope = fragment.getKoinScope()
        // ownerProducer is called on every invocation, so the store comes from whatever owner it
        // returns at that moment; qualifier and parameters are passed on unchanged.
        return resolveViewModel(
            ChatPresenter::class, ownerProducer.invoke().viewModelStore, extras = extras, qualifier = qualifier, scope = koinScope, parameters = parameters
        )
    }

}
