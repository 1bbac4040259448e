package me.brilelia.blip.network

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import me.brilelia.blip.model.MyTopicsData
import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.model.TopicsData
import me.brilelia.blip.util.constants.ContentConstants
import me.brilelia.blip.util.getGson
import me.brilelia.blip.util.getNullableArray

// Custom deserializer for MyTopicsData responses; resolves each topic's item by its type
class MyTopicDataDeserializer: JsonDeserializer<ResponseData<MyTopicsData>> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ResponseData<MyTopicsData> {

        // Deserialize other fields of ResponseData normally
        val type = object : TypeToken<ResponseData<MyTopicsData>>() {}.type
        // A plain Gson with no adapters registered. Parsing the same type through it never calls
        // back into this deserializer.
        val gson: Gson = GsonBuilder()
            .create()

        val parsedResponseData = gson.fromJson<ResponseData<MyTopicsData>>(json, type)

        // Deserialize the dynamic topic item field manually
        val jsonData = json.asJsonObject.get("data").asJsonObject

        // This is a var because it is replaced by "contents" when "topics" yields nothing.
        var topicsDataList = jsonData.getNullableArray("topics")

        // Fall back to the 'contents' array when 'topics' is absent or empty
        if(topicsDataList.isEmpty) {
            // Whichever array is used, its indices are applied to data.topics. That list must line
            // up with it position for position.
            topicsDataList = json.asJsonObject.get("data").asJsonObject.getNullableArray("contents")
        }

        // Iterate backwards so that removing unknown topics keeps the indices aligned
        for (i in topicsDataList.size() - 1 downTo 0) {

            val topicObjectJson = topicsDataList[i].asJsonObject
            // Deserialize the topic item based on the 'type'
            val objectType = topicObjectJson.get("type").asInt
            when (objectType) {
                ContentConstants.CONTENT_SUB_TYPE_TOPIC_AORB -> {
                    (parsedResponseData.data.topics[i] as TopicsData).item =
                        topicObjectJson.get("item").getGson<TopicAOrB>(TopicAOrB::class.java)
                }
                ContentConstants.CONTENT_SUB_TYPE_TOPIC_POLL -> {
                    (parsedResponseData.data.topics[i] as TopicsData).item =
                        topicObjectJson.get("item").getGson<TopicPoll>(TopicPoll::class.java)
                }
                else -> {
                    // Unknown topic types are removed, so data.topics can end up shorter than the
                    // JSON array.
                    parsedResponseData.data.topics.removeAt(i)
                }
            }
        }

        return parsedResponseData
    }
}
