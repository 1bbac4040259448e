/*
 * Builds ResponseData<MyData> by parsing the whole JSON with a plain Gson and then fixing two
 * polymorphic lists by index. The first is data.contents.topics, whose items become TopicAOrB or
 * TopicPoll by each topic's type. The second is data.pins, whose items are resolved by pin type,
 * with topic pins going one level deeper. Both passes walk their raw JSON array backwards and
 * delete parsed entries of unknown type, so each JSON array must line up element for element with
 * the matching parsed list.
 */
package me.brilelia.blip.network

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import me.brilelia.blip.model.ArchiveData
import me.brilelia.blip.model.ChitchatData
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.MyData
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.model.TopicsData
import me.brilelia.blip.model.TriviaData
import me.brilelia.blip.util.constants.ContentConstants
import me.brilelia.blip.util.getGson
import me.brilelia.blip.util.getNullableArray

// Custom deserializer for MyData responses; resolves topic and pin items by their type
class MyDataDeserializer: JsonDeserializer<ResponseData<MyData>> {

    /**
     * typeOfT and context are ignored. A missing 'data' or 'contents' object, or a missing 'type'
     * member, throws from the asJsonObject or asInt call instead of yielding a partial result.
     */
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ResponseData<MyData> {

        // Deserialize other fields of ResponseData normally
        val type = object : TypeToken<ResponseData<MyData>>() {}.type
        // No adapters are registered on this Gson, so the fromJson call below does not re-enter
        // this deserializer for ResponseData<MyData>.
        val gson: Gson = GsonBuilder()
            .create()

        // Topics and pins keep Gson's default reading of their item fields until the passes below
        // overwrite them.
        val parsedResponseData = gson.fromJson<ResponseData<MyData>>(json, type)

        // Deserialize the dynamic item fields manually
        var jsonData = json.asJsonObject.get("data").asJsonObject

        // jsonData is narrowed to data.contents for the topic pass. It must be reset to data
        // before the pin pass, because 'pins' sits directly under data.
        jsonData = jsonData.get("contents").asJsonObject
        val topicsDataList = jsonData.getNullableArray("topics")
        // Iterate backwards so that removing unknown topics keeps the indices aligned
        for (i in topicsDataList.size() - 1 downTo 0) {

            // Example with topic types [AORB, POLL, other]: i=2 removes topics[2], i=1 sets a
            // TopicPoll, and i=0 sets a TopicAOrB, leaving two topics.
            val topicObjectJson = topicsDataList[i].asJsonObject
            // Deserialize the topic item based on the 'type'
            val objectType = topicObjectJson.get("type").asInt
            // Here the topic object itself carries the sub-type, so its item is parsed directly
            // without the intermediate TopicsData step used for topic pins.
            when (objectType) {
                ContentConstants.CONTENT_SUB_TYPE_TOPIC_AORB -> {
                    (parsedResponseData.data.contents.topics[i] as TopicsData).item =
                        topicObjectJson.get("item").getGson<TopicAOrB>(TopicAOrB::class.java)
                }
                ContentConstants.CONTENT_SUB_TYPE_TOPIC_POLL -> {
                    (parsedResponseData.data.contents.topics[i] as TopicsData).item =
                        topicObjectJson.get("item").getGson<TopicPoll>(TopicPoll::class.java)
                }
                else -> {
                    // Removing at i shifts only topics already visited, so lower indices still
                    // match topicsDataList.
                    parsedResponseData.data.contents.topics.removeAt(i)
                }
            }
        }

        jsonData = json.asJsonObject.get("data").asJsonObject
        val archiveList = jsonData.getNullableArray("pins")
        // This is the same backward, remove-on-unknown walk as the topic pass, here keyed by the
        // pin's content type.
        for (i in archiveList.size() - 1 downTo 0) {
            val archiveObjectJson = archiveList[i].asJsonObject
            // This local type shadows the TypeToken type declared above and holds only the pin's
            // integer code.
            val type = archiveObjectJson.get("type").asInt
            when (type) {
                ContentConstants.CONTENT_TYPE_COLLECTION -> {
                    // The cast throws ClassCastException if Gson built the pin as anything other
                    // than ArchiveData.
                    val archiveData = parsedResponseData.data.pins[i] as ArchiveData
                    archiveData.item =
                        archiveObjectJson.get("item").getGson<CollectionsData>(CollectionsData::class.java)
                }
                ContentConstants.CONTENT_TYPE_TOPIC -> {
                    // Deserialize 'ArchiveObject' field based on the topic 'type'
                    val itemObjectJson = archiveObjectJson.get("item").asJsonObject
                    // Topic pins are resolved in two steps. The pin's item becomes a TopicsData
                    // built from the item object, and then that TopicsData's own item is replaced
                    // from the nested 'item' according to this sub-type.
                    val objectType = itemObjectJson.get("type").asInt
                    when (objectType) {
                        ContentConstants.CONTENT_SUB_TYPE_TOPIC_AORB -> {
                            val archiveData = parsedResponseData.data.pins[i] as ArchiveData
                            archiveData.item =
                                itemObjectJson.getGson<TopicsData>(TopicsData::class.java)

                            // This reads back the TopicsData assigned just above, so the two
                            // assignments must stay in this order.
                            val archiveObject = (parsedResponseData.data.pins[i] as ArchiveData).item as TopicsData
                            archiveObject.item =
                                itemObjectJson.get("item").getGson<TopicAOrB>(TopicAOrB::class.java)
                        }
                        ContentConstants.CONTENT_SUB_TYPE_TOPIC_POLL -> {
                            val archiveData = parsedResponseData.data.pins[i] as ArchiveData
                            archiveData.item =
                                itemObjectJson.getGson<TopicsData>(TopicsData::class.java)

                            val archiveObject = (parsedResponseData.data.pins[i] as ArchiveData).item as TopicsData
                            archiveObject.item =
                                itemObjectJson.get("item").getGson<TopicPoll>(TopicPoll::class.java)
                        }
                        else -> {
                            // An unknown topic sub-type drops the whole pin, not only its inner
                            // item.
                            parsedResponseData.data.pins.removeAt(i)
                        }
                    }
                }
                ContentConstants.CONTENT_TYPE_RADAR -> {
                    val archiveData = parsedResponseData.data.pins[i] as ArchiveData
                    archiveData.item =
                        archiveObjectJson.get("item").getGson<RadarsData>(RadarsData::class.java)
                }
                ContentConstants.CONTENT_TYPE_CHITCHAT -> {
                    val archiveData = parsedResponseData.data.pins[i] as ArchiveData
                    archiveData.item =
                        archiveObjectJson.get("item").getGson<ChitchatData>(ChitchatData::class.java)
                }
                ContentConstants.CONTENT_TYPE_TRIVIA -> {
                    val archiveData = parsedResponseData.data.pins[i] as ArchiveData
                    archiveData.item =
                        archiveObjectJson.get("item").getGson<TriviaData>(TriviaData::class.java)
                }
                else -> {
                    // Pins with an unrecognised type are removed from the result.
                    parsedResponseData.data.pins.removeAt(i)
                }
            }
        }

        // Returns Gson's instance with items resolved in place. Topics and pins may end up shorter
        // than their JSON arrays.
        return parsedResponseData
    }
}
