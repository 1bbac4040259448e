/*
 * Resolves a ChallengePresenter view model through Koin, scoped to the given activity's view model
 * store and Koin scope, and passes the stored qualifier and parameter producer through unchanged
 * on each call.
 */
package me.brilelia.blip.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

import me.brilelia.blip.presenter.ChallengePresenter

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ChallengePresenterViewModelProvider (
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: (() -> ParametersHolder)?
): () -> ChallengePresenter {
    override fun invoke(): ChallengePresenter {
        val store = activity.viewModelStore
        // Extras from the producer are used first; the activity's default creation extras apply
        // when there is no producer or it returns null.
        val defaultExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        return resolveViewModel(
            ChallengePresenter::class,
            store,
            null,
            defaultExtras,
            qualifier,
            activity.getKoinScope(),
            parameters
        )
    }
}
