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
class TopicDataDeserializer : JsonDeserializer<ResponseData<TopicsData>> {

    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ResponseData<TopicsData> {
        val type = object : TypeToken<ResponseData<TopicsData>>() {}.type
        // A plain Gson is built instead of using context, because context would send this same
        // type back into this deserializer. The generic item field is parsed here without its
        // concrete type and is replaced below.
        val data = GsonBuilder().create().fromJson<ResponseData<TopicsData>>(json, type)
        /*
         * 제너릭 변환 유지를 위해 Json parsing 중 소멸 되는 'item' 부분을 재정의
         */
        val item = json.asJsonObject.get("data").asJsonObject
        // Type 10 maps to TopicAOrB, 20 to TopicPoll and 21 to TopicTalk. Any other code throws,
        // so the whole response fails.
        when (item.get("type").asInt) {
            ContentConstants.CONTENT_SUB_TYPE_TOPIC_AORB -> {
                data.data.item = GsonBuilder().create().fromJson<TopicAOrB>(item.get("item"), TopicAOrB::class.java)
            }
            ContentConstants.CONTENT_SUB_TYPE_TOPIC_POLL -> {
                data.data.item = GsonBuilder().create().fromJson<TopicPoll>(item.get("item"), TopicPoll::class.java)
            }
            ContentConstants.CONTENT_SUB_TYPE_TOPIC_TALK -> {
                data.data.item = GsonBuilder().create().fromJson<TopicTalk>(item.get("item"), TopicTalk::class.java)
            }
            else -> throw IllegalArgumentException()
        }

        return data
    }
}
