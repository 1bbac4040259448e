/*
 * Wraps a mutable list of worldview ids, empty unless one is given.
 */
package me.brilelia.blip.model

import java.util.ArrayList

data class WorldviewReq(
  var worldviewIds: ArrayList<Long> = arrayListOf(),
)
