/*
 * Wraps one mutable Boolean, isFollowVisible, with data-class value equality and copy.
 */
package me.brilelia.blip.model

data class TimelineFeedEmptyData(
    var isFollowVisible: Boolean
)
