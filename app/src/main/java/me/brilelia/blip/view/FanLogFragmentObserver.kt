/*
 * Adapts a one-argument Kotlin function into an androidx.lifecycle Observer that forwards each
 * value to it. Equality and hash code follow the wrapped function, so two wrappers around the same
 * function compare equal.
 */
package me.brilelia.blip.view

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class FanLogFragmentObserver(private val function: Function1<Any?, *>) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
                other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
