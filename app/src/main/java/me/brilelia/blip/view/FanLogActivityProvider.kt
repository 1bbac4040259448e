/*
 * Returns the fragment's host activity on each call; requireActivity throws when the fragment has
 * none.
 */
package me.brilelia.blip.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class FanLogActivityProvider(
    private val fragment: Fragment
) : () -> FragmentActivity {

    override fun invoke(): FragmentActivity = fragment.requireActivity()
}
