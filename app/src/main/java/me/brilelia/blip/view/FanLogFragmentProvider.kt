/*
 * Returns the fragment it was built with, unchanged, on every call.
 */
package me.brilelia.blip.view

import androidx.fragment.app.Fragment

class FanLogFragmentProvider(
    private val fragment: Fragment
) : () -> Fragment {

    override fun invoke(): Fragment = fragment
}
