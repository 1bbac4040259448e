/*
 * Wraps ActivityArtistSuggestBinding.inflate as a function object, so it can be passed wherever a
 * LayoutInflater-to-binding function is expected.
 */
package me.brilelia.blip.view

import android.view.LayoutInflater
import me.brilelia.blip.databinding.ActivityArtistSuggestBinding

internal object ArtistSuggestBindingInflater : (LayoutInflater) -> ActivityArtistSuggestBinding {
    override fun invoke(it: LayoutInflater): ActivityArtistSuggestBinding {
        return ActivityArtistSuggestBinding.inflate(it)
    }
}
