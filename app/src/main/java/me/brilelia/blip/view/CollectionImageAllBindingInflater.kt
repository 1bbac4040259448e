package me.brilelia.blip.view

import android.view.LayoutInflater

import me.brilelia.blip.databinding.ActivityCollectionImageAllBinding

/**
 * Function object that inflates the image-all binding, usable wherever a (LayoutInflater) ->
 * binding is expected.
 */
object CollectionImageAllBindingInflater :
    (LayoutInflater) -> ActivityCollectionImageAllBinding{
    /**
     * Invoked when this object is called as function.
     *
     * @param [p1] this function's first argument.
     * @return result of this invocation.
     */
    override fun invoke(p1: LayoutInflater): ActivityCollectionImageAllBinding
        = ActivityCollectionImageAllBinding . inflate (p1)

}
