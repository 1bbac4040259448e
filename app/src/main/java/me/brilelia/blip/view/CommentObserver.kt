/*
 * Wraps a lambda as a LiveData Observer; through FunctionAdapter, two observers built from the
 * same lambda compare equal and share a hash code.
 */
package me.brilelia.blip.view

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class CommentObserver<T>(private val function: (T?) -> Unit) : Observer<T>, FunctionAdapter {

    override fun onChanged(t: T) {
        function.invoke(t)
    }

    /**
     * Exposes the wrapped lambda, which equals and hashCode use for comparison.
     */
    override fun getFunctionDelegate(): Function<*> =
        function

    // Two adapters are equal when they wrap the same function
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) getFunctionDelegate() == other.functionDelegate else false

    /**
     * Hashes the lambda, keeping it consistent with equals.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
