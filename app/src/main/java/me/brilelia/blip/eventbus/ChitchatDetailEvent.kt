/*
 * Holds one non-null ChitchatData reference, fixed when the object is constructed.
 */
package me.brilelia.blip.eventbus

import me.brilelia.blip.model.ChitchatData

class ChitchatDetailEvent (val data: ChitchatData)
