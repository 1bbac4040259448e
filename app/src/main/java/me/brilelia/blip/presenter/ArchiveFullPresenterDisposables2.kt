/*
 * Creates a fresh, empty CompositeDisposable on each call, so no two callers share one.
 */
package me.brilelia.blip.presenter

import io.reactivex.disposables.CompositeDisposable

object ArchiveFullPresenterDisposables2: () -> CompositeDisposable {
    override fun invoke() = CompositeDisposable()
}
