/*
 * Function object that inflates ActivityMyBinding from a given LayoutInflater wherever an inflate
 * function is expected.
 */
package me.brilelia.blip.view

import android.view.LayoutInflater
import me.brilelia.blip.databinding.ActivityMyBinding

internal object MyActivityInflater : (LayoutInflater) -> ActivityMyBinding {
    override fun invoke(inflater: LayoutInflater) = ActivityMyBinding.inflate(inflater)
}
