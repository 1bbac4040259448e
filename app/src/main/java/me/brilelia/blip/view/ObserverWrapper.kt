/*
 * Turns a Kotlin function into a LiveData Observer and reports that function as its delegate, so
 * equality and hashing follow the wrapped function.
 */
package me.brilelia.blip.view

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

/**
 *  [androidx.lifecycle.LiveData]에서 사용될 Observer의 Functor.
 *  이것을 사용하면 함수객체로 Observer를 대체할수 있다.
 */
class ObserverWrapper<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) = function(value)

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Matches any Observer that is also a FunctionAdapter whose delegate equals this function.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
