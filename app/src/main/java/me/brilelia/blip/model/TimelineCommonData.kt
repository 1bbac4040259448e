/*
 * Holds one timeline payload: optional profile and paging, fan log lists, and a tag.
 */
package me.brilelia.blip.model

import java.util.ArrayList

data class TimelineCommonData(
    var profileData: ProfileData?,
    var fanLogList: ArrayList<FanLogData>,
    var paging: Paging?,
    var recommendFanLogList: ArrayList<RecommendFanLog>,
    var fanLogTag: FanLogTag
)
