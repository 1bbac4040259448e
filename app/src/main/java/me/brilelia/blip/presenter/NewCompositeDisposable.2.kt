/*
 * Creates a new, empty CompositeDisposable on every call.
 */
package me.brilelia.blip.presenter

import io.reactivex.disposables.CompositeDisposable

internal object NewCompositeDisposable : () -> CompositeDisposable {
    override fun invoke() = CompositeDisposable()
}
