/*
 * Builds artist board data in two passes. Gson first maps the response. Then each artistInfo
 * entry's items are revisited, and each item's value is re-read from the raw JSON according to its
 * valueType. The value field can therefore end up holding a string or a list of colors.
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
import me.brilelia.blip.model.ArtistsData
import me.brilelia.blip.model.ColorData
import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.util.getNullableArray
import me.brilelia.blip.util.getNullableString

class ArtistboardDataDeserializer : JsonDeserializer<ResponseData<ArtistsData>> {
    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ResponseData<ArtistsData> {
        val type = object : TypeToken<ResponseData<ArtistsData>>() {

        }.type
        val gson = GsonBuilder().create()
        val data: ResponseData<ArtistsData> = gson.fromJson(json, type)
        val jsonObject = json.asJsonObject.get("data").asJsonObject
        val artistInfoObject = jsonObject.getNullableArray("artistInfo")

        // The indexes i and j assume artistInfo[i].items[j] follows the same order as the raw JSON
        // arrays.
        for (i in 0..artistInfoObject.size() - 1) {
            val curArtistInfo = artistInfoObject.get(i).asJsonObject
            val items = curArtistInfo.getNullableArray("items")
            for (j in 0..items.size() - 1) {
                // "string" stores the raw value and "colorArray" stores a parsed color list. Any
                // other valueType keeps the value from the first pass. For example, an item with
                // valueType "colorArray" and two color objects ends up with a two-element list.
                when(items.get(j).asJsonObject.get("valueType").asString) {
                    "string" -> {
                        data.data!!.artistInfo[i].items[j].value = items.get(j).asJsonObject.getNullableString("value")
                    }
                    "colorArray" -> {
                        val value = items.get(j).asJsonObject.getNullableArray("value")
                        // The TypeToken subclass keeps the generic element type, so Gson builds
                        // ColorData objects rather than generic maps.
                        val listType = object : TypeToken<ArrayList<ColorData>>() {}.type
                        val resultList = GsonBuilder().create().fromJson<ArrayList<ColorData>>(value, listType)
                        data.data!!.artistInfo[i].items[j].value = resultList
                    }
                }

            }
        }

        return data
    }
}
