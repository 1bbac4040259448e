/*
 * A binding factory that inflates ActivityCollectionCoverImageBinding from a LayoutInflater,
 * usable wherever a function of that type is expected.
 */
package me.brilelia.blip.view

import android.view.LayoutInflater
import me.brilelia.blip.databinding.ActivityCollectionCoverImageBinding

internal object CollectionCoverImageInflater : (LayoutInflater) -> ActivityCollectionCoverImageBinding {
    override fun invoke(inflater: LayoutInflater): ActivityCollectionCoverImageBinding =
        ActivityCollectionCoverImageBinding.inflate(inflater)
}
