/*
 * Each call builds a new, empty CompositeDisposable, so no instance is shared between calls.
 */
package me.brilelia.blip.presenter

import io.reactivex.disposables.CompositeDisposable

internal object NewCompositeDisposable : () -> CompositeDisposable {
    override fun invoke(): CompositeDisposable {
        return CompositeDisposable()
    }
}
