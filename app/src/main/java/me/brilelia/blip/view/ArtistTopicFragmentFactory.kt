/*
 * Builds a new TopicFragment each time this no-argument function is invoked.
 */
package me.brilelia.blip.view

internal object ArtistTopicFragmentFactory : () -> TopicFragment {
    override fun invoke(): TopicFragment {
        return TopicFragment()
    }
}
