/*
 * Resolves a PlayBookPresenter view model through Koin each time it is invoked, on behalf of one
 * fragment. The owner producer supplies the view model store, so the presenter lives as long as
 * that owner.
 */
package me.brilelia.blip.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import me.brilelia.blip.presenter.PlayBookPresenter
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the [PlayBookPresenter] through Koin for the given [Fragment]
 */
class FanlogCalenderViewModelProducer(
    private val thisViewModel: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> PlayBookPresenter {
    /**
     * Creation extras fall back to the fragment's defaults when no extras producer is given, no
     * explicit key is passed, and the Koin scope always comes from the fragment.
     */
    override fun invoke(): PlayBookPresenter = resolveViewModel(
        PlayBookPresenter::class,
        ownerProducer().viewModelStore,
        null,
        extrasProducer?.invoke() ?: thisViewModel.defaultViewModelCreationExtras,
        qualifier,
        thisViewModel.getKoinScope(),
        parameters,
    )
}
