package me.brilelia.blip.view

import android.view.LayoutInflater

import me.brilelia.blip.databinding.ActivityCollectionMediaImageBinding

/**
 * Function object that inflates the media image binding, usable wherever a (LayoutInflater) ->
 * binding is expected.
 */
object CollectionMediaImageBindingInflater :
    (LayoutInflater) -> ActivityCollectionMediaImageBinding{
    /**
     * Invoked when this object is called as function.
     *
     * @param [p1] this function's first argument.
     * @return result of this invocation.
     */
    override fun invoke(p1: LayoutInflater): ActivityCollectionMediaImageBinding
        = ActivityCollectionMediaImageBinding . inflate (p1)

}
