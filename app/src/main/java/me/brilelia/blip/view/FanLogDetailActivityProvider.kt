/*
 * Supplies the fragment's host activity on demand; requireActivity throws when the fragment is not
 * attached.
 */
package me.brilelia.blip.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class FanLogDetailActivityProvider(private val fragment: Fragment) : () -> FragmentActivity {
    override fun invoke() = fragment.requireActivity()
}
