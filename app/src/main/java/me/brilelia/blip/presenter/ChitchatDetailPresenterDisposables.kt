/*
 * Creates a new, empty CompositeDisposable on each call, so no two callers share one.
 */
package me.brilelia.blip.presenter

import io.reactivex.disposables.CompositeDisposable

internal object ChitchatDetailPresenterDisposables : () -> CompositeDisposable {
    override fun invoke(): CompositeDisposable = CompositeDisposable()
}
