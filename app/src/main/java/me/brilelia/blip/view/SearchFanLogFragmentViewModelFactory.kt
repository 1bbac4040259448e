/*
 * Resolves PlayBookPresenter through Koin each time it is invoked. The presenter is stored in the
 * ViewModelStore of the producer's owner, and the fragment's Koin scope is used. When no extras
 * producer is given, the fragment's default creation extras are used, and the qualifier and
 * parameters are passed through unchanged.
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

class SearchFanLogFragmentViewModelFactory(
  private val fragment: Fragment,
  private val qualifier: Qualifier?,
  private val ownerProducer: () -> ViewModelStoreOwner,
  private val extrasProducer: (() -> CreationExtras)?,
  private val parameters: (() -> ParametersHolder)?
): Function0<PlayBookPresenter> {
  override fun invoke(): PlayBookPresenter = resolveViewModel(
    PlayBookPresenter::class,
    ownerProducer().viewModelStore,
    null,
    extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
    qualifier,
    fragment.getKoinScope(),
    parameters
  )
}
