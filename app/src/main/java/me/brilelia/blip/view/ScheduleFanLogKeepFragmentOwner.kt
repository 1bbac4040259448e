/*
 * Returns the fragment it wraps, for use as a lazy owner.
 */
package me.brilelia.blip.view

import androidx.fragment.app.Fragment

class ScheduleFanLogKeepFragmentOwner(private val fragment : Fragment) : Function0<Fragment> {
  override fun invoke(): Fragment = fragment
}
