/*
 * Carries a skinId and a templateId together as one value.
 */
package me.brilelia.blip.model

data class FanLogDisplayReq(var skinId: Int, var templateId: Int)
