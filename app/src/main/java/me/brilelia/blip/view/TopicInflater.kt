/*
 * Singleton function that inflates FragmentTopicBinding from an inflater, optional parent and
 * attach flag, usable wherever a binding factory of that shape is expected.
 */
package me.brilelia.blip.view

import android.view.LayoutInflater
import android.view.ViewGroup

import kotlin.jvm.functions.Function3

import me.brilelia.blip.databinding.FragmentTopicBinding

internal object TopicInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, FragmentTopicBinding> {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): FragmentTopicBinding = FragmentTopicBinding.inflate(p1, p2, p3)
}
