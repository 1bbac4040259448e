/*
 * Function object that returns the fragment's host activity each time it is called.
 */
package me.brilelia.blip.view.playbook

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class PlayBookActivityProvider(
    private val fragment: Fragment,
) : () -> FragmentActivity {
    /**
     * Throws if the fragment is not attached to an activity when invoked.
     */
    override fun invoke(): FragmentActivity = fragment.requireActivity()
}
