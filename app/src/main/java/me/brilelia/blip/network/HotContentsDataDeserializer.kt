/*
 * Turns a response whose data is a list of archive entries into entries whose item holds a
 * concrete class chosen by each entry's type code. Gson first fills the whole list generically,
 * and then the raw "data" array is walked so that each parsed entry at the same index gets its
 * item re-parsed through getGson. Entries with an unknown type, or a topic with an unknown nested
 * type, are removed, so the returned list can be shorter than the JSON array.
 */
package me.brilelia.blip.network

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.ArrayList
import me.brilelia.blip.model.ArchiveData
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.model.TopicsData
import me.brilelia.blip.util.constants.ContentConstants
import me.brilelia.blip.util.getGson

class HotContentsDataDeserializer : JsonDeserializer<ResponseData<ArrayList<ArchiveData>>> {

    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ResponseData<ArrayList<ArchiveData>> {
        val type = object : TypeToken<ResponseData<ArrayList<ArchiveData>>>() {

        }.type
        // This plain parse leaves each item in its generic form. The loop below replaces it.
        val gson = GsonBuilder().create()
        val data: ResponseData<ArrayList<ArchiveData>> = gson.fromJson(json, type)
        // Raw and parsed entries are matched by index, which holds only while no entry at a lower
        // index has been removed yet.
        val jsonObject = json.asJsonObject.get("data").asJsonArray

        // map a parsed data
        for (i in jsonObject.size()-1 downTo 0) {
            // The walk runs from the last index down, so removeAt(i) only shifts entries already
            // handled. For example, with three entries, removing index 1 moves the old index 2 to
            // 1, and the next step reads index 0, which still lines up with the raw array.
            val curJsonArchive = jsonObject[i].asJsonObject
            // Codes 100, 300 and 700 map straight to one class. Code 200 needs a second lookup,
            // and every other code removes the entry from the result.
            when (curJsonArchive.get("type").asInt) {
                ContentConstants.CONTENT_TYPE_COLLECTION -> {
                    data.data!![i].item = getGson(curJsonArchive.get("item"), CollectionsData::class.java)
                }

                ContentConstants.CONTENT_TYPE_TOPIC -> {
                    val item = curJsonArchive.get("item").asJsonObject
                    // A nested topic type of 10 or 20 picks the class of the topic's own item. Any
                    // other nested type drops the whole entry.
                    when (item.get("type").asInt) {
                        ContentConstants.CONTENT_SUB_TYPE_TOPIC_AORB -> {
                            // The topic is parsed first, and then its inner "item" is parsed again
                            // into the concrete class.
                            data.data!![i].item = getGson(item, TopicsData::class.java)
                            (data.data!![i].item as TopicsData).item = getGson(item.get("item"), TopicAOrB::class.java)
                        }

                        ContentConstants.CONTENT_SUB_TYPE_TOPIC_POLL -> {
                            data.data!![i].item = getGson(item, TopicsData::class.java)
                            (data.data!![i].item as TopicsData).item = getGson(item.get("item"), TopicPoll::class.java)
                        }

                        else -> {
                            // The entry is dropped here even though its outer type code was
                            // recognised.
                            data.data!!.removeAt(i)
                        }
                    }
                }

                ContentConstants.CONTENT_TYPE_RADAR -> {
                    data.data!![i].item = getGson(curJsonArchive.get("item"), RadarsData::class.java)
                }

                ContentConstants.CONTENT_TYPE_FANLOG -> {
                    data.data!![i].item = getGson(curJsonArchive.get("item"), FanLogData::class.java)
                }

                else -> {
                    data.data!!.removeAt(i)
                }
            }

        }

        // The list inside data has been edited in place, with items replaced and unknown entries
        // removed.
        return data
    }
}
