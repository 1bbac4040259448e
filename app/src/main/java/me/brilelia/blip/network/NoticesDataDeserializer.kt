/*
 * Parses a response whose data is an array of notices in two passes: Gson first builds the whole
 * ResponseData, then the raw JSON is walked again so that each content's item is re-parsed into
 * the media class named by its type code. The second pass writes into the objects from the first
 * pass by matching array indexes, so both passes must see the same element order and count.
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
import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.util.getGson
import me.brilelia.blip.util.getNullableArray
import java.lang.reflect.Type
import java.util.ArrayList

class NoticesDataDeserializer : JsonDeserializer<ResponseData<ArrayList<NoticesData>>> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ResponseData<ArrayList<NoticesData>> {
        // The anonymous TypeToken subclass keeps the generic arguments that erasure would drop, so
        // Gson knows the list holds NoticesData.
        val responseTypeToken = object :
            TypeToken<ResponseData<ArrayList<NoticesData>>>() {}.type

        // Json-Datenobjekt erstellen
        val apiResult = GsonBuilder().create().fromJson<ResponseData<ArrayList<NoticesData>>>(json, responseTypeToken)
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
                            // The !! throws if the parsed entry has null contents while its JSON
                            // array has elements; for example, the third JSON content of entry 1
                            // updates data[1].contents[2].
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
