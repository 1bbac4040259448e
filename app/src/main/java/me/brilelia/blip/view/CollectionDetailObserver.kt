package me.brilelia.blip.view

import androidx.lifecycle.Observer

/**
 * Adapts a plain function into a LiveData Observer.
 */
class CollectionDetailObserver<T>(private val function:(T)->Unit) :
    Observer<T> {
    /**
     * Called when the data is changed.
     *
     * @param value The new data
     */
    override fun onChanged(value: T) {
        function.invoke(value)
    }

    // Two observers are equal when they wrap the same function.
    override fun equals(other: Any?): Boolean =
        other is CollectionDetailObserver<*> && function == other.function

    /**
     * Hash follows the wrapped function so it stays consistent with equals.
     */
    override fun hashCode(): Int = function.hashCode()

}
