/*
 * Inflates the profile modify screen's binding, as a function object passed wherever an inflater
 * function is expected.
 */
package me.brilelia.blip.view

import android.view.LayoutInflater

import me.brilelia.blip.databinding.ActivityProfileModifyBinding

object ProfileModifyBindingInflater : (LayoutInflater) -> ActivityProfileModifyBinding {

    override fun invoke(p1: LayoutInflater): ActivityProfileModifyBinding {
        return ActivityProfileModifyBinding.inflate(p1)
    }
}
