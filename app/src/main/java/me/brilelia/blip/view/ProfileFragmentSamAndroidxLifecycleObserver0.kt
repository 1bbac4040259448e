package me.brilelia.blip.view

import androidx.lifecycle.Observer

/**
 * Adapts a plain function to a LiveData Observer and passes each value through unchanged.
 */
private class ProfileFragmentSamAndroidxLifecycleObserver0(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(p0: Any?) {
        function.invoke(p0)
    }

    // Two observers are equal when they wrap the same function
    override fun equals(other: Any?): Boolean =
        other is ProfileFragmentSamAndroidxLifecycleObserver0 && function == other.function

    override fun hashCode(): Int = function.hashCode()
}
