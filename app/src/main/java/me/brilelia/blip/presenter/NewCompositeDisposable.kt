/*
 * Factory whose invoke builds a new, empty CompositeDisposable on each call, so no instance is
 * shared.
 */
package me.brilelia.blip.presenter

import io.reactivex.disposables.CompositeDisposable

internal object NewCompositeDisposable : () -> CompositeDisposable {
    override fun invoke(): CompositeDisposable = CompositeDisposable()
}
