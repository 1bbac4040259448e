package me.brilelia.blip.view

import androidx.lifecycle.Observer

private class ScheduleFragmentObserver(private val function: Function1<Any?,Unit>) : Observer<Any?> {
  /**
   * Passes every value, null included, straight to the wrapped function.
   */
  override fun onChanged(value: Any?): Unit = value.let { function(it) }

  // Observers wrapping the same function are treated as equal.
  override fun equals(other: Any?): Boolean = other is ScheduleFragmentObserver && function == other.function

  /**
   * Kept consistent with equals.
   */
  override fun hashCode(): Int = function.hashCode()
}
