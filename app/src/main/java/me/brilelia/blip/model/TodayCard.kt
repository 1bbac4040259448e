/*
 * One feed card: a required type code plus optional title text, link, icon, count and section
 * lists such as banners, schedules, keywords, topics and threads; contents and exceeds are
 * star-projected lists, so their element type is not fixed here.
 */
package me.brilelia.blip.model

import java.util.ArrayList

data class TodayCard(
    var type: Int,
    var title: String?,
    var description: String?,
    var titleKey: String?,
    var link: String?,
    var icon: Image?,
    var banners: ArrayList<TodayBanner>?,
    var contents: ArrayList<*>?,
    var schedules: ArrayList<ScheduleData>?,
    var keywords: ArrayList<Keyword>?,
    var totalCount: Int?,
    var charts: TodayChart?,
    var exceeds: ArrayList<*>?,
    var topics: ArrayList<TopicsData>?,
    var trivia: ArrayList<TriviaData>?,
    var threads: ArrayList<GrillData>?,
    var fanLogs: ArrayList<FanLogData>?
)
