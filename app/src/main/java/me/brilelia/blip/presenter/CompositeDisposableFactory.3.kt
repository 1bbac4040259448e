/*
 * Singleton function that builds a new, empty CompositeDisposable on every call.
 */
package me.brilelia.blip.presenter

import io.reactivex.disposables.CompositeDisposable

internal object CompositeDisposableFactory : () -> CompositeDisposable {
    override fun invoke() = CompositeDisposable()
}
