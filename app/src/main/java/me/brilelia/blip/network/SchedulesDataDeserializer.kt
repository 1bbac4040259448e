/*
 * Parses a response whose data is an array of schedules. Gson first builds the full ResponseData,
 * then every entry's raw contents array is revisited, and each item is re-parsed into the media
 * class selected by its type code. Parsed objects and raw JSON are paired purely by position, at
 * both the entry and the content level.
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
import java.util.ArrayList

class SchedulesDataDeserializer : JsonDeserializer<ResponseData<ArrayList<ScheduleData>>> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ResponseData<ArrayList<ScheduleData>> {
        // The TypeToken subclass carries the full generic type, ResponseData of ArrayList of
        // ScheduleData, to Gson at runtime.
        val responseTypeToken = object :
            TypeToken<ResponseData<ArrayList<ScheduleData>>>() {}.type

        // Json-Datenobjekt erstellen
        val apiResult = GsonBuilder().create().fromJson<ResponseData<ArrayList<ScheduleData>>>(json,responseTypeToken)
        // Subobjekt mit Inhalten erstellen
        val data = json.asJsonObject.get("data").asJsonArray

        // Medieninhalte je nach Typ an die Einträge anheften
        repeat(data.size()) { entryIndex ->
            val contentDataMap = data[entryIndex].asJsonObject.getNullableArray("contents")
            contentDataMap.let {
                repeat (it.size()){ contentDataIndex ->

                    val contentData = it[contentDataIndex].asJsonObject
                    when (contentData.get("type").asString) {
                        "V" -> {
                            apiResult.data[entryIndex].contents!![contentDataIndex].item =
                                getGson(contentData.get("item"), ContentMediaVideo::class.java)
                        }
                        "T" -> {
                            apiResult.data[entryIndex].contents!![contentDataIndex].item =
                                getGson(contentData.get("item"), ContentMediaText::class.java)
                        }
                        "I" -> {
                            apiResult.data[entryIndex].contents!![contentDataIndex].item =
                                getGson(contentData.get("item"), ContentMediaImage::class.java)
                        }
                        "B" -> {
                            apiResult.data[entryIndex].contents!![contentDataIndex].item =
                                getGson(contentData.get("item"), ContentMediaButton::class.java)
                        }
                    }
                }
            }
        }
        return apiResult
    }
}
