/*
 * Wraps ActivityPlaybookBinding.inflate as a Function3 object that takes the inflater, an optional
 * parent and the attach flag, and returns the binding.
 */
package me.brilelia.blip.view.playbook

import android.view.LayoutInflater
import android.view.ViewGroup

import kotlin.jvm.functions.Function3

import me.brilelia.blip.databinding.ActivityPlaybookBinding

internal object PlayBookFragmentInflater : Function3<LayoutInflater, ViewGroup?, Boolean, ActivityPlaybookBinding> {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) = ActivityPlaybookBinding.inflate(inflater, parent, attachToParent)
}
