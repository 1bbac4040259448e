package me.brilelia.blip.view

import androidx.fragment.app.Fragment

/**
 * Koin Injection을 위한 쓰이는 Functor, fragment를 즉시 돌려주는 Function0
 */
class FragmentProvider(private val fragment: Fragment) : Function0<Fragment> {
    /**
     * Returns the same fragment instance on every call.
     */
    override fun invoke() = fragment
}
