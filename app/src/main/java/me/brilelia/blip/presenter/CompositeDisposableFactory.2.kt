/*
 * Singleton factory yielding a new, empty CompositeDisposable on each call.
 */
package me.brilelia.blip.presenter

import io.reactivex.disposables.CompositeDisposable

internal object CompositeDisposableFactory : () -> CompositeDisposable {

    override fun invoke() = CompositeDisposable()

}
