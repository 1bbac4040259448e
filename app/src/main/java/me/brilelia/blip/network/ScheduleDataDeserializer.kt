/*
 * Parses a response whose data is a single schedule object. Gson builds the ResponseData first,
 * then the raw data.contents array is walked, and each content's item is replaced by a parse into
 * the media class its type code names. Results are matched by index, so the k-th JSON content
 * updates contents[k] of the parsed schedule.
 */
package me.brilelia.blip.network

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import me.brilelia.blip.model.ContentMediaButton
import me.brilelia.blip.model.ContentMediaImage
import me.brilelia.blip.model.ContentMediaText
import me.brilelia.blip.model.ContentMediaVideo
import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.util.getGson
import me.brilelia.blip.util.getNullableArray
import java.lang.reflect.Type

class ScheduleDataDeserializer : JsonDeserializer<ResponseData<ScheduleData>> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ResponseData<ScheduleData> {
        // The TypeToken keeps the ScheduleData argument of ResponseData, which a plain class
        // literal would lose.
        val responseTypeToken = object :
            TypeToken<ResponseData<ScheduleData>>() {}.type

        // Json-Datenobjekt erstellen
        val apiResult = GsonBuilder().create().fromJson<ResponseData<ScheduleData>>(json, responseTypeToken)
        // Subobjekt mit Inhalten erstellen
        val data = json.asJsonObject.get("data").asJsonObject

        // Medieninhalte je nach Typ anheften
        val contentDataMap = data.getNullableArray("contents")

        contentDataMap.let {
            repeat(it.size()) { contentDataIndex ->
                val contentData = it[contentDataIndex].asJsonObject
                when (contentData.get("type").asString) {
                    "V" -> {
                        apiResult.data.contents!![contentDataIndex].item =
                            getGson(contentData.get("item"), ContentMediaVideo::class.java)
                    }
                    "T" -> {
                        apiResult.data.contents!![contentDataIndex].item =
                            getGson(contentData.get("item"), ContentMediaText::class.java)
                    }
                    "I" -> {
                        apiResult.data.contents!![contentDataIndex].item =
                            getGson(contentData.get("item"), ContentMediaImage::class.java)
                    }
                    "B" -> {
                        apiResult.data.contents!![contentDataIndex].item =
                            getGson(contentData.get("item"), ContentMediaButton::class.java)
                    }

                }
            }
        }
        return apiResult
    }
}
