package me.brilelia.blip.view

import android.view.LayoutInflater

import me.brilelia.blip.databinding.ActivityCollectionDetailBinding

/**
 * Function object that inflates the collection detail binding, usable wherever a (LayoutInflater)
 * -> binding is expected.
 */
object CollectionDetailBindingInflater :
    (LayoutInflater) -> ActivityCollectionDetailBinding {
    /**
     * Invoked when this object is called as function.
     *
     * @param [p1] this function's first argument.
     * @return result of this invocation.
     */
    override fun invoke(p1: LayoutInflater): ActivityCollectionDetailBinding
        = ActivityCollectionDetailBinding . inflate (p1)

}
