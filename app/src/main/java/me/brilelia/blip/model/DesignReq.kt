/*
 * Carries a list of design ids that is empty by default.
 */
package me.brilelia.blip.model

data class DesignReq(
    var designIds: ArrayList<Long> = arrayListOf()
)
