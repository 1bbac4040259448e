/*
 * Data class of five mutable fields, so changing a field after hashing changes its hashCode.
 */
package me.brilelia.blip.eventbus

import me.brilelia.blip.model.Profile

data class ProfileDayaSetChangeEvent(
    var isTab:Boolean,
    var isSelf:Boolean,
    var userId:String,
    var unitId:Int,
    var userProfile:Profile
)
