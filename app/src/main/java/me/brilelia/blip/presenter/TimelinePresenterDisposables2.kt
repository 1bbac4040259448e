/*
 * Creates and returns a new, empty CompositeDisposable on every call.
 */
package me.brilelia.blip.presenter

import io.reactivex.disposables.CompositeDisposable

object TimelinePresenterDisposables2 : () -> CompositeDisposable {
    override fun invoke(): CompositeDisposable {
        return CompositeDisposable()
    }
}
