package me.brilelia.blip.view

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * An [Observer] that forwards each value to [function].
 * Equality and hash code follow the wrapped function, exposed through [FunctionAdapter].
 */

internal class TopicPollDetailObserver(private val function: (Any?) -> Unit): Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> =
        function

    override fun onChanged(value: Any?) {
        function(value)
    }

    /**
     * Wrappers of the same function compare equal, so removing or re-adding one matches an earlier
     * registration.
     */
    override fun equals(other: Any?) =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.functionDelegate

    /**
     * Consistent with equals, which also compares the wrapped function.
     */
    override fun hashCode() =
        getFunctionDelegate().hashCode()
}
