/*
 * Wraps a fragment as a no-argument producer returning that same fragment.
 */
package me.brilelia.blip.view

import androidx.fragment.app.Fragment

class FanlogCalenderViewModelFragmentProducer(
    private val thisViewModel: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = thisViewModel
}
