/*
 * Parses a topic-result response into ResponseData<TopicResultData>, then re-parses the nested
 * data.topic.item from the raw JSON into the class its type code names. The generic pass cannot
 * choose among TopicAOrB, TopicPoll and TopicTalk, so the item is filled in as a second step.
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
import me.brilelia.blip.model.TopicResultData
import me.brilelia.blip.util.constants.ContentConstants

/**
 * Gson로 서버 → 모델 오브젝트로 변환시 제너릭 타입 유지하기 위해, 원하는 타입으로 변환시켜 리턴 필요
 */
class TopicResultDataDeserializer : JsonDeserializer<ResponseData<TopicResultData>> {

    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ResponseData<TopicResultData> {
        // The anonymous TypeToken subclass keeps the full generic type, which a plain class
        // literal would lose to erasure.
        val type = object : TypeToken<ResponseData<TopicResultData>>() {}.type
        // A fresh Gson with no adapters registered is used, so this deserializer is not invoked
        // again for the same type and cannot recurse.
        val data = GsonBuilder().create().fromJson<ResponseData<TopicResultData>>(json, type)
        /*
         * 제너릭 변환 유지를 위해 Json parsing 중 소멸 되는 'item' 부분을 재정의
         */
        val item = json.asJsonObject.get("data").asJsonObject.get("topic").asJsonObject
        // There is no else branch, so an unknown type code leaves topic.item as the first parse
        // set it and the response is still returned. A missing data, topic or type key throws
        // instead.
        when (item.get("type").asInt) {
            ContentConstants.CONTENT_SUB_TYPE_TOPIC_AORB -> {
                data.data.topic.item = GsonBuilder().create().fromJson<TopicAOrB>(item.get("item"), TopicAOrB::class.java)
            }
            ContentConstants.CONTENT_SUB_TYPE_TOPIC_POLL -> {
                data.data.topic.item = GsonBuilder().create().fromJson<TopicPoll>(item.get("item"), TopicPoll::class.java)
            }
            ContentConstants.CONTENT_SUB_TYPE_TOPIC_TALK -> {
                data.data.topic.item = GsonBuilder().create().fromJson<TopicTalk>(item.get("item"), TopicTalk::class.java)
            }
        }

        return data
    }
}
