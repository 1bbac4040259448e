/*
 * Factory function: each call creates and returns a new, empty CompositeDisposable.
 */
package me.brilelia.blip.presenter

import io.reactivex.disposables.CompositeDisposable

internal object CompositeDisposableFactory: () -> CompositeDisposable {
    override fun invoke() = CompositeDisposable()
}
