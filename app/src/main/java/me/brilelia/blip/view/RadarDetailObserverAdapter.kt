/*
 * Wraps a Kotlin lambda as a lifecycle Observer that forwards each onChanged value to the lambda
 * and exposes it as the function delegate used for equality.
 */
package me.brilelia.blip.view

import androidx.lifecycle.Observer

import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

class RadarDetailObserverAdapter<T>(
    private val observer: (T) -> Unit
) : Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> =
        observer

    override fun onChanged(t: T) {
        observer(t)
    }

    // Two adapters are equal when they wrap the same function
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.functionDelegate
        } else {
            false
        }
    }

    /**
     * Hashes the wrapped lambda, matching equals so that equal adapters get equal hash codes.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
