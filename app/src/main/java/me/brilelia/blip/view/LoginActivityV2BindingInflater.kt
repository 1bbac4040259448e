/*
 * Exposes ActivityLoginV2Binding.inflate as a singleton function object for code expecting a
 * LayoutInflater-to-binding function.
 */
package me.brilelia.blip.view

import android.view.LayoutInflater

import me.brilelia.blip.databinding.ActivityLoginV2Binding

internal data object LoginActivityV2BindingInflater: (LayoutInflater) -> ActivityLoginV2Binding {
    override fun invoke(inflater: LayoutInflater): ActivityLoginV2Binding {
        return ActivityLoginV2Binding.inflate(inflater)
    }
}
