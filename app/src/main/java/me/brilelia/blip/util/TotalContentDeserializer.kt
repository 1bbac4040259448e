/*
 * Gson deserializer for timeline entries that first reads the common fields, then parses the
 * nested content by namespace and, for topics, by sub-type. Each branch converts its item's UTC
 * time strings into Date fields and stores the item in the matching slot of the result. It also
 * copies the item's id into contentId, so callers can read one id whatever the kind. An entry with
 * an unknown namespace or topic sub-type comes back with only its common fields filled.
 */
package me.brilelia.blip.util

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.NewTopicData
import me.brilelia.blip.model.TimeLineContents
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.util.constants.ContentConstants
import java.lang.reflect.Type

class TotalContentDeserializer : JsonDeserializer<TimeLineContents> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext
    ): TimeLineContents {
        val jsonObject = json.asJsonObject
        // A new Gson with no adapters registered is used, so parsing TimeLineContents here does
        // not call back into this deserializer.
        val contents = Gson().fromJson(jsonObject, TimeLineContents::class.java)
        // namespace 200: topic, 100: collection, 700: fan log
        when (contents.namespace) {
            ContentConstants.CONTENT_TYPE_TOPIC -> {
                // The topic wrapper holds its type and a nested item, which is parsed a second
                // time into the concrete topic class.
                val item = Gson().fromJson(contents.content, NewTopicData::class.java)
                // topic type 10: A/B topic, 20: poll
                when(item.type){
                    ContentConstants.CONTENT_SUB_TYPE_TOPIC_AORB -> {
                        val topicData = Gson().fromJson(item.item, TopicAOrB::class.java)
                        // Both the start and end strings are converted, so callers can compare
                        // Dates instead of reparsing text.
                        topicData.regDate = parseUTC(topicData.regTime)
                        topicData.endDate = parseUTC(topicData.endTime)
                        contents.topicAorB = topicData
                        contents.contentId = topicData.topicId
                    }
                    ContentConstants.CONTENT_SUB_TYPE_TOPIC_POLL -> {
                        val topicData = Gson().fromJson(item.item, TopicPoll::class.java)
                        topicData.regDate = parseUTC(topicData.regTime)
                        topicData.endDate = parseUTC(topicData.endTime)
                        contents.topicPoll = topicData
                        contents.contentId = topicData.topicId
                    }
                }
            }
            ContentConstants.CONTENT_TYPE_COLLECTION -> {
                val item = Gson().fromJson(contents.content, CollectionsData::class.java)
                item.regDate = parseUTC(item.regTime)
                contents.collectionsData = item
                // -1 is used when the collection has no id.
                contents.contentId = contents.collectionsData?.collectionId ?: -1L
            }
            ContentConstants.CONTENT_TYPE_FANLOG -> {
                val item = Gson().fromJson(contents.content, FanLogData::class.java)
                item.regDate = parseUTC(item.regTime)
                getFanLogParsing(item)
                item.displayDate = parseUTC(item.displayTime)
                contents.fanlogData = item
                // As with collections, -1 stands in when the fan log item has no id.
                contents.contentId = contents.fanlogData?.id ?: -1L
            }
        }

        return contents
    }
}
