/*
 * Each invocation returns a new, empty CompositeDisposable rather than one shared instance.
 */
package me.brilelia.blip.presenter

import io.reactivex.disposables.CompositeDisposable

internal object CommentDisposables : () -> CompositeDisposable {
    override fun invoke() = CompositeDisposable()
}
