/*
 * Turns a response JSON into ResponseData<MyArchiveData> in two stages. First a plain Gson parses
 * the whole tree. Then a backward walk over the raw data.pins array replaces each parsed pin's
 * item with an object of the class chosen by the pin's integer type. The JSON array and the parsed
 * pins list are read with the same index, so both must hold the pins in the same order. Topic pins
 * are resolved one level deeper by the nested item's own type, and pins whose type or topic
 * sub-type matches no branch are removed from the result.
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
import me.brilelia.blip.model.MyArchiveData
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.model.TopicsData
import me.brilelia.blip.model.TriviaData
import me.brilelia.blip.util.constants.ContentConstants
import me.brilelia.blip.util.getGson
import me.brilelia.blip.util.getNullableArray

// Custom deserializer for MyArchiveData responses; resolves each pin's item by its type
class MyArchiveDataDeserializer: JsonDeserializer<ResponseData<MyArchiveData>> {

    /**
     * typeOfT and context are not used, and a missing 'data' object or 'type' member makes the
     * get(...).asX chains throw instead of returning a partial result.
     */
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ResponseData<MyArchiveData> {

        // Deserialize other fields of ResponseData normally
        val type = object : TypeToken<ResponseData<MyArchiveData>>() {}.type
        // A fresh Gson with no registered adapters is built so that parsing the same ResponseData
        // type does not route back into this deserializer, which deserializing through the context
        // would do.
        val gson: Gson = GsonBuilder()
            .create()

        // After this parse each pin's item holds Gson's default reading of its declared field
        // type, and the loop below overwrites it with the concrete class.
        val parsedResponseData = gson.fromJson<ResponseData<MyArchiveData>>(json, type)

        // Deserialize the dynamic 'ArchiveObject' field manually
        var jsonData = json.asJsonObject.get("data").asJsonObject

        // The index i into this array is also used into parsedResponseData.data.pins, so the loop
        // relies on Gson having kept one pin per array element, in order.
        val archiveList = jsonData.getNullableArray("pins")
        // Iterate backwards so that removing unknown pins keeps the indices aligned
        for (i in archiveList.size() - 1 downTo 0) {
            // Example with types [collection, unknown, radar]: i=2 sets pins[2], i=1 removes
            // pins[1] so the radar pin moves to index 1, and i=0 sets pins[0]. Only an already
            // handled pin moved.
            val archiveObjectJson = archiveList[i].asJsonObject
            val type = archiveObjectJson.get("type").asInt
            when (type) {
                ContentConstants.CONTENT_TYPE_COLLECTION -> {
                    // The cast throws ClassCastException if the parsed pin is not an ArchiveData.
                    val archiveData = parsedResponseData.data.pins[i] as ArchiveData
                    archiveData.item =
                        archiveObjectJson.get("item").getGson<CollectionsData>(CollectionsData::class.java)
                }
                ContentConstants.CONTENT_TYPE_TOPIC -> {
                    // Deserialize 'ArchiveObject' field based on the topic 'type'
                    val itemObjectJson = archiveObjectJson.get("item").asJsonObject
                    // Topic pins carry a second type inside their item object, and that sub-type
                    // picks the class of the innermost item.
                    val objectType = itemObjectJson.get("type").asInt
                    when (objectType) {
                        ContentConstants.CONTENT_SUB_TYPE_TOPIC_AORB -> {
                            val archiveData = parsedResponseData.data.pins[i] as ArchiveData
                            archiveData.item =
                                itemObjectJson.getGson<TopicsData>(TopicsData::class.java)

                            // Reading the item back from the pin depends on the assignment just
                            // above, so the two assignments must stay in this order. The
                            // TopicsData then has its own item replaced by the nested 'item'
                            // object parsed as TopicAOrB.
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
                            // A topic pin with an unknown sub-type is dropped entirely rather than
                            // kept with a partly resolved item.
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
                    // Pins whose type matches no constant are removed. Only indices at or above i
                    // shift, so the unvisited lower indices stay aligned with the JSON array.
                    parsedResponseData.data.pins.removeAt(i)
                }
            }
        }

        // The same instance Gson produced is returned, now with resolved items and possibly fewer
        // pins than the JSON held.
        return parsedResponseData
    }
}
