/*
 * Deserializes a schedule response in two passes. Gson first maps the whole JSON onto
 * ResponseData<MyScheduleData>. The code then walks the raw data.contents array and each entry's
 * nested contents array, replacing every nested item with a typed media object chosen by its
 * "type" code. The second pass depends on raw JSON positions i and j lining up with the lists Gson
 * built in the first pass.
 */
package me.brilelia.blip.network

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import me.brilelia.blip.model.ContentMediaButton
import me.brilelia.blip.model.ContentMediaImage
import me.brilelia.blip.model.ContentMediaText
import me.brilelia.blip.model.ContentMediaVideo
import me.brilelia.blip.model.MyScheduleData
import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.util.getGson
import me.brilelia.blip.util.getNullableArray

class ArchiveScheduleDataDeserializer : JsonDeserializer<ResponseData<MyScheduleData>> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ResponseData<MyScheduleData> {
        val type = object : TypeToken<ResponseData<MyScheduleData>>() {

        }.type
        val gson = GsonBuilder().create()
        // A fresh Gson is used instead of context, so parsing the same type does not hand the
        // element back to this deserializer.
        val data: ResponseData<MyScheduleData> = gson.fromJson(json, type)
        val jsonArray = json.asJsonObject.getAsJsonObject("data").getAsJsonArray("contents")

        // For a size of 0 the range 0..-1 is empty, so an empty contents array skips the loop.
        for (i in 0..jsonArray.size() - 1) {
            val curContent = jsonArray.get(i).asJsonObject
            val contentsList = curContent.getNullableArray("contents")

            for (j in 0..contentsList.size() - 1) {
                val curJsonArchive = contentsList.get(j).asJsonObject
                // T, I, V and B pick the text, image, video and button classes. Any other code
                // leaves the item as the first pass set it. For example, an entry at [1][0] with
                // type "V" ends up holding a ContentMediaVideo.
                when (curJsonArchive.get("type").asString) {
                    "T" -> data.data!!.contents.get(i).contents!!.get(j).item = getGson(curJsonArchive.get("item"),
                            ContentMediaText::class.java)
                    "I" -> data.data!!.contents.get(i).contents!!.get(j).item = getGson(curJsonArchive.get("item"),
                            ContentMediaImage::class.java)
                    "V" -> data.data!!.contents.get(i).contents!!.get(j).item = getGson(curJsonArchive.get("item"),
                            ContentMediaVideo::class.java)
                    "B" -> data.data!!.contents.get(i).contents!!.get(j).item = getGson(curJsonArchive.get("item"),
                            ContentMediaButton::class.java)
                }
            }

        }

        // This is the object from the first pass, with its items replaced in place.
        return data
    }
}
