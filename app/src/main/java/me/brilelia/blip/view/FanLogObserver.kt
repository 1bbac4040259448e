/*
 * Wraps a function as an Observer and forwards each change to it; equality and hashCode follow the
 * wrapped function, not the wrapper instance.
 */
package me.brilelia.blip.view

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FanLogObserver<T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {

    override fun onChanged(it: T) = function(it)

    /**
     * Lets equals compare this delegate with the delegate of any other FunctionAdapter observer.
     */
    override fun getFunctionDelegate(): Function<*> = function

    // Two adapters are equal when they wrap the same function
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
