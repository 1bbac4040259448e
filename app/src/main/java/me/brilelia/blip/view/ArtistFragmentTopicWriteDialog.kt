/*
 * Calls the create-topic analytics helper with where set to topic. It then shows a
 * TopicWriteDialogFragment on the parent fragment manager under the tag topic_write, with the
 * ArtistFragment as its write-click listener.
 */
package me.brilelia.blip.view

import me.brilelia.blip.dialog.TopicWriteDialogFragment
import me.brilelia.blip.util.setFirebaseAnalyticsByCreateTopicButtonPressed

internal fun ArtistFragment.showTopicWriteDialog(){
    setFirebaseAnalyticsByCreateTopicButtonPressed(where = "topic")
    TopicWriteDialogFragment
        .newInstance(writeClickListener = this)
        .show(parentFragmentManager, "topic_write")
}
