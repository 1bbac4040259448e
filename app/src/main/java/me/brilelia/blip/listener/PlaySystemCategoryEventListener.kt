/*
 * One callback that hands over the PlaySystemCategory object itself rather than a position.
 */
package me.brilelia.blip.listener

import me.brilelia.blip.model.playbook.PlaySystemCategory

interface PlaySystemCategoryEventListener {
    fun click(item: PlaySystemCategory)
}
