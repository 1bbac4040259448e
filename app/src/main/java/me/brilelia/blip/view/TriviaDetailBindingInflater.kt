/*
 * Singleton function object that inflates ActivityTriviaDetailBinding, usable wherever a
 * (LayoutInflater) -> binding factory is expected.
 */
package me.brilelia.blip.view

import android.view.LayoutInflater

import me.brilelia.blip.databinding.ActivityTriviaDetailBinding

internal object TriviaDetailBindingInflater : (LayoutInflater) -> ActivityTriviaDetailBinding {

    override fun invoke(inflater: LayoutInflater): ActivityTriviaDetailBinding =
        ActivityTriviaDetailBinding.inflate(inflater)

}
