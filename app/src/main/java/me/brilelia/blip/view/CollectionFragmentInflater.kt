/*
 * Wraps FragmentCollectionBinding.inflate as a three-argument function object (inflater, optional
 * parent, attach flag), so it can be passed wherever a binding factory function is expected.
 */
package me.brilelia.blip.view

import android.view.LayoutInflater
import android.view.ViewGroup

import me.brilelia.blip.databinding.FragmentCollectionBinding

internal object CollectionFragmentInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentCollectionBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ) = FragmentCollectionBinding.inflate(inflater, parent, attachToParent)
}
