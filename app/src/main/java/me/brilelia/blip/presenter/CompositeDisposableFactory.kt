/*
 * Creates a new, empty CompositeDisposable on every call; instances are never shared.
 */
package me.brilelia.blip.presenter

import io.reactivex.disposables.CompositeDisposable

object CompositeDisposableFactory: () -> CompositeDisposable {
    override fun invoke(): CompositeDisposable = CompositeDisposable()
}
