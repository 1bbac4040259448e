/*
 * Holds one non-null FanLogData reference, fixed when the object is constructed.
 */
package me.brilelia.blip.eventbus

import me.brilelia.blip.model.FanLogData

class FanLogDetailEvent (val data: FanLogData)
