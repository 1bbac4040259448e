/*
 * Creates a fresh CompositeDisposable on each call, so every caller gets its own empty container.
 */
package me.brilelia.blip.presenter

import io.reactivex.disposables.CompositeDisposable

import kotlin.jvm.functions.Function0

private object CompositeDisposableFactory :
    Function0<CompositeDisposable> {

    override fun invoke(): CompositeDisposable {
        return CompositeDisposable()
    }

}
