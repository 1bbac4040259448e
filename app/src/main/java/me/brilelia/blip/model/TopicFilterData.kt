/*
 * Pairs one topic ordering choice with a list of topic filters.
 */
package me.brilelia.blip.model

import java.util.ArrayList

data class TopicFilterData(
    var topicOrderFilter: TopicOrderFilter,
    var topicFilterList: ArrayList<TopicFilter>
)
