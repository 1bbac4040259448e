/*
 * Builds a new CollectionFragment each time this no-argument function is invoked.
 */
package me.brilelia.blip.view

internal object ArtistCollectionFragmentFactory : () -> CollectionFragment{
    override fun invoke(): CollectionFragment {
        return CollectionFragment()
    }
}
