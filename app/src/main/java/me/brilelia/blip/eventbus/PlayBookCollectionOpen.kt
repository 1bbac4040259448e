/*
 * Data class wrapping one PhotoCard, so its equality follows PhotoCard's equals.
 */
package me.brilelia.blip.eventbus

import me.brilelia.blip.model.playbook.PhotoCard

data class PlayBookCollectionOpen(val collection: PhotoCard)
