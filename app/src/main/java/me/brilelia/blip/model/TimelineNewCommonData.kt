/*
 * Same shape as TimelineCommonData but without profileData; paging alone may be null.
 */
package me.brilelia.blip.model

import java.util.ArrayList

data class TimelineNewCommonData(
    var fanLogList: ArrayList<FanLogData>,
    var paging: Paging?,
    var recommendFanLogList: ArrayList<RecommendFanLog>,
    var fanLogTag: FanLogTag
)
