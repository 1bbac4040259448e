/*
 * Groups a title view with the list of popular topics under it.
 */
package me.brilelia.blip.model

import java.util.ArrayList

data class TopicPopularData(
    var title: TitleView,
    var popularList: ArrayList<TopicsData>
)
