/*
 * Shows the cheering board by passing the current CheeringInfo straight to setCheeringBoard.
 */
package me.brilelia.blip.view.playbook

import me.brilelia.blip.model.playbook.CheeringInfo

internal fun PlayBookFragment.showCheeringBoard(currentInfo: CheeringInfo) {
    setCheeringBoard(currentInfo)
}
