/*
 * Creates a new, empty RxJava CompositeDisposable on every call.
 */
package me.brilelia.blip.presenter

import io.reactivex.disposables.CompositeDisposable

private object DisposablesFactory : () -> CompositeDisposable {
    override fun invoke(): CompositeDisposable = CompositeDisposable()
}
