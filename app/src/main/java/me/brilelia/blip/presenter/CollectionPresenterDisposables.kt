/*
 * Supplies a new, empty CompositeDisposable on each call.
 */
package me.brilelia.blip.presenter

import io.reactivex.disposables.CompositeDisposable

internal object CollectionPresenterDisposables : Function0<CompositeDisposable> {
    override fun invoke(): CompositeDisposable {
        // Each invocation builds a distinct container, so callers never share one through this
        // object.
        return CompositeDisposable()
    }
}
