/*
 * Singleton three-argument function that inflates FragmentTodayV3Binding from an inflater,
 * optional parent and attach flag, for use where a binding factory is expected.
 */
package me.brilelia.blip.view

import android.view.LayoutInflater
import android.view.ViewGroup

import kotlin.jvm.functions.Function3

import me.brilelia.blip.databinding.FragmentTodayV3Binding

internal object TodayFragmentV3Inflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, FragmentTodayV3Binding> {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): FragmentTodayV3Binding {
        return FragmentTodayV3Binding.inflate(p1, p2, p3)
    }

}
