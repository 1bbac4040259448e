/*
 * Returns the fragment it was built with on every call, so it can serve as a view model owner
 * producer.
 */
package me.brilelia.blip.view

import androidx.fragment.app.Fragment

class ViewModelFragmentProviderA(
    private val fragment: Fragment
): Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
