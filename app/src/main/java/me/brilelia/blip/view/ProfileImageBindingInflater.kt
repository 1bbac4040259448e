/*
 * Inflates the profile image screen's binding, as a function object passed wherever an inflater
 * function is expected.
 */
package me.brilelia.blip.view

import android.view.LayoutInflater

import me.brilelia.blip.databinding.ActivityProfileImageBinding

object ProfileImageBindingInflater : (LayoutInflater) -> ActivityProfileImageBinding {

    override fun invoke(it: LayoutInflater): ActivityProfileImageBinding {
        return ActivityProfileImageBinding.inflate(it)
    }
}
