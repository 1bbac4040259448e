/*
 * Supplies a function that inflates the schedule fragment's view binding, passing all three
 * arguments straight through.
 */
package me.brilelia.blip.view

import android.view.LayoutInflater
import android.view.ViewGroup
import me.brilelia.blip.databinding.FragmentScheduleBinding

private object ScheduleFragmentInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentScheduleBinding> {
  override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) = FragmentScheduleBinding.inflate(inflater, parent, attachToParent)
}
