/*
 * Wraps a lambda as a LiveData Observer that passes each value to it. Equality and hash code
 * follow the wrapped function, so two wrappers of the same lambda count as one observer.
 */
package me.brilelia.blip.view

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FanLogBottomCommentFragmentObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter
{

    override fun onChanged(value: Any?)
    {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*>
    {
        return function
    }

    override fun equals(other: Any?): Boolean
    {
        return (other is Observer<*>) && (other is FunctionAdapter) && (getFunctionDelegate() == other.getFunctionDelegate())
    }

    override fun hashCode(): Int
    {
        return getFunctionDelegate().hashCode()
    }
}
