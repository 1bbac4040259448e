/*
 * Supplies a function that inflates the search fragment's view binding, passing all three
 * arguments straight through.
 */
package me.brilelia.blip.view

import android.view.LayoutInflater
import android.view.ViewGroup
import me.brilelia.blip.databinding.FragmentSearchFanlogBinding

private object SearchFanLogFragmentInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentSearchFanlogBinding> {
  override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) = FragmentSearchFanlogBinding.inflate(inflater, parent, attachToParent)
}
