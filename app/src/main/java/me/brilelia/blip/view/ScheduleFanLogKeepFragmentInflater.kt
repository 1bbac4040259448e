/*
 * Supplies a function that inflates the keep fragment's view binding, passing the inflater, parent
 * and attach flag straight through.
 */
package me.brilelia.blip.view

import android.view.LayoutInflater
import android.view.ViewGroup
import me.brilelia.blip.databinding.FragmentScheduleFanlogKeepBinding

private object ScheduleFanLogKeepFragmentInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentScheduleFanlogKeepBinding> {
  override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) = FragmentScheduleFanlogKeepBinding.inflate(inflater, parent, attachToParent)
}
