package me.brilelia.blip.view

import android.view.LayoutInflater

import me.brilelia.blip.databinding.ActivityCollectionMediaDetailBinding

/**
 * Function object that inflates the media detail binding, usable wherever a (LayoutInflater) ->
 * binding is expected.
 */
object CollectionMediaDetailBindingInflater :
    (LayoutInflater) -> ActivityCollectionMediaDetailBinding{
    /**
     * Invoked when this object is called as function.
     *
     * @param [p1] this function's first argument.
     * @return result of this invocation.
     */
    override fun invoke(p1: LayoutInflater): ActivityCollectionMediaDetailBinding
        = ActivityCollectionMediaDetailBinding . inflate (p1)

}
