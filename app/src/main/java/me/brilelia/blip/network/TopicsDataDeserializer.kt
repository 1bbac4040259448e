/*
 * Parses a list response into ResponseData<ArrayList<TopicsData>>, then walks the raw JSON array
 * to give each entry's item its concrete class, chosen by that entry's type code. Entries whose
 * code matches none of the three topic constants are removed, so the returned list can be shorter
 * than the JSON array.
 */
package me.brilelia.blip.network

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.model.TopicTalk
import me.brilelia.blip.model.TopicsData
import me.brilelia.blip.util.constants.ContentConstants

/**
 * Gson로 서버 → 모델 오브젝트로 변환시 제너릭 타입 유지하기 위해, 원하는 타입으로 변환시켜 리턴 필요
 */
class TopicsDataDeserializer : JsonDeserializer<ResponseData<ArrayList<TopicsData>>> {

    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ResponseData<ArrayList<TopicsData>> {
        val type = object : TypeToken<ResponseData<ArrayList<TopicsData>>>() {}.type
        // Gson keeps the array order, so data.data[i] and items.get(i) refer to the same entry
        // until an entry is removed.
        val data = GsonBuilder().create().fromJson<ResponseData<ArrayList<TopicsData>>>(json, type)
        /*
         * 제너릭 변환 유지를 위해 Json parsing 중 소멸 되는 'item' 부분을 재정의
         */
        val items = json.asJsonObject.get("data").asJsonArray
        /*
         * removeAt(index) 로 배열 갯수 줄이므로, 역으로 for문 회전
         */
        for (i in items.size() - 1 downTo 0) {
            // Walking downward means a removal only shifts entries that have already been handled.
            // Example with AOrB, unknown, Poll: i=2 sets the poll, i=1 removes the unknown entry,
            // and i=0 still finds the AOrB at index 0.
            val item = items.get(i).asJsonObject
            when (item.get("type").asInt) {
                ContentConstants.CONTENT_SUB_TYPE_TOPIC_AORB -> {
                    data.data[i].item = GsonBuilder().create().fromJson<TopicAOrB>(item.get("item"), TopicAOrB::class.java)
                }
                ContentConstants.CONTENT_SUB_TYPE_TOPIC_POLL -> {
                    data.data[i].item = GsonBuilder().create().fromJson<TopicPoll>(item.get("item"), TopicPoll::class.java)
                }
                ContentConstants.CONTENT_SUB_TYPE_TOPIC_TALK -> {
                    data.data[i].item = GsonBuilder().create().fromJson<TopicTalk>(item.get("item"), TopicTalk::class.java)
                }
                else -> data.data.removeAt(i)
            }
        }

        return data
    }
}
