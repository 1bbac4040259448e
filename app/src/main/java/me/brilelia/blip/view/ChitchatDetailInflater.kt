/*
 * Provides a reusable function object that inflates an ActivityChitchatDetailBinding from a
 * LayoutInflater wherever a binding factory is expected.
 */
package me.brilelia.blip.view

import android.view.LayoutInflater
import me.brilelia.blip.databinding.ActivityChitchatDetailBinding

object ChitchatDetailInflater : (LayoutInflater) -> ActivityChitchatDetailBinding {
    override fun invoke(it: LayoutInflater): ActivityChitchatDetailBinding {
        return ActivityChitchatDetailBinding.inflate(
            it
        )
    }
}
