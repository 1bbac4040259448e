/*
 * Produces the fragment's host activity when invoked; requireActivity throws if the fragment is
 * detached.
 */
package me.brilelia.blip.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class ProfileFragmentSharedViewModelDefault3(val fragment: Fragment) : () -> FragmentActivity {
    override fun invoke(): FragmentActivity {
        return fragment.requireActivity()
    }

}
