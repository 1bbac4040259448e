/*
 * Singleton three-argument function that passes the inflater, optional parent and attach flag
 * straight to FragmentTriviaBinding.inflate, matching that method's signature.
 */
package me.brilelia.blip.view

import android.view.LayoutInflater
import android.view.ViewGroup

import me.brilelia.blip.databinding.FragmentTriviaBinding

internal object TriviaFragmentBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentTriviaBinding> {

    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): FragmentTriviaBinding =
            FragmentTriviaBinding.inflate(p1, p2, p3)

}
