/*
 * Builds a fresh CompositeDisposable on every call, so no two callers share one container.
 */
package me.brilelia.blip.presenter

import io.reactivex.disposables.CompositeDisposable

object TriviaDetailPresenterDisposablesFactory : () -> CompositeDisposable by ({ CompositeDisposable() })
