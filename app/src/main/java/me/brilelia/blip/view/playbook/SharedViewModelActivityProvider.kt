/*
 * Returns the fragment's host activity at call time; requireActivity throws if the fragment is not
 * attached.
 */
package me.brilelia.blip.view.playbook

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

private class SharedViewModelActivityProvider(private val fragment: Fragment): () -> FragmentActivity {
    override fun invoke(): FragmentActivity {
        return fragment.requireActivity()
    }
}
