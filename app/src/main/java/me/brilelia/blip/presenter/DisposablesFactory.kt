/*
 * Builds a new CompositeDisposable on every call, so instances are never shared.
 */
package me.brilelia.blip.presenter

import io.reactivex.disposables.CompositeDisposable

/**
 * 새 CompositeDisposable 을 생성한다.
 */
internal object DisposablesFactory : () -> CompositeDisposable {
    override fun invoke() = CompositeDisposable()
}
