/*
 * Pairs a user profile with a list of FanLogCalendarWeekModel entries.
 */
package me.brilelia.blip.model

data class RecommendFanLogDay (var userProfile: Profile, var fanLogDayList : ArrayList<FanLogCalendarWeekModel>)
