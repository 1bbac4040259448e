/*
 * Wraps a function as a lifecycle Observer that passes each changed value to it. Equality accepts
 * any Observer that is also a FunctionAdapter with an equal function delegate, and hashCode uses
 * the same function. This keeps two wrappers around one function consistent as equal keys.
 */
package me.brilelia.blip.view

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class ObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
