/*
 * Binds the same response type with the same two-pass approach as the first deserializer, but
 * keeps only cards of type 7, 701 and 501 and drops every other card. After a plain Gson binds the
 * whole tree, each entry's raw cards are walked from last to first, so a removal never shifts the
 * positions of cards not yet visited. Type 7 gets typed radar contents, 501 gets typed schedule
 * content items, and 701 stays as bound.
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
import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.TodayContentRadar
import me.brilelia.blip.model.TodayData
import me.brilelia.blip.util.getGson
import me.brilelia.blip.util.getNullableArray

class TodayDataV2Deserializer : JsonDeserializer<ResponseData<ArrayList<TodayData>>> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ResponseData<ArrayList<TodayData>> {

        val type = object : TypeToken<ResponseData<ArrayList<TodayData>>>() {}.type
        // A plain Gson, not context, so binding this same type does not re-enter this
        // deserializer.
        val data = GsonBuilder().create().fromJson<ResponseData<ArrayList<TodayData>>>(json, type)
        // Each raw day entry at index lines up with data.data[index]. A data field that is not an
        // array makes asJsonArray throw.
        val routinesArray = json.asJsonObject["data"].asJsonArray

        routinesArray.forEachIndexed { index, element ->
            val todayObject = element.asJsonObject
            val cardsArray = todayObject.getNullableArray("cards")
            // Walk backwards so unsupported cards can be removed in place
            for ( index2 in cardsArray.size() - 1 downTo 0) {
                // If cards is null, nothing in this entry is retyped or removed.
                val cards = data.data[index].cards
                cards?.get(index2)?.let {
                    // The raw card is read at the same index as the bound one. This holds because
                    // all higher indices were handled or removed first.
                    val cardObject = cardsArray.get(index2).asJsonObject
                    // Example: raw card types [501, 3, 7] are visited as 7, 3, 501. Index 2 gets
                    // typed contents, index 1 is removed, and index 0 keeps its position and has
                    // its schedule items retyped, leaving two cards.
                    when (cardObject["type"].asInt) {
                        7 -> {
                            // Contents are parsed as TodayContentRadar, the same element class
                            // type 4 uses in the first deserializer.
                            it.contents = GsonBuilder().create()
                                .fromJson<ArrayList<TodayContentRadar>>(
                                    cardObject.getNullableArray("contents").asJsonArray,
                                    object : TypeToken<ArrayList<TodayContentRadar>>() {}.type
                                )
                        }
                        701 -> {
                            // Kept without further parsing
                        }
                        501 -> {
                            val schedules = cardObject.getNullableArray("schedules")
                            schedules.forEachIndexed { scheIndex, scheduleElement ->
                                val scheduleObject = scheduleElement.asJsonObject
                                val contentsArray = scheduleObject.getNullableArray("contents")
                                // A forward walk is fine here because nothing is removed from
                                // schedules or contents.
                                for (conIndex in 0 until contentsArray.size()) {
                                    val contentObject = contentsArray.get(conIndex).asJsonObject
                                    // schedules and contents must be bound and non-null for these
                                    // assertions. Unknown letters leave the item unchanged.
                                    when (contentObject["type"].asString) {
                                        "V" -> {
                                            it.schedules!![scheIndex].contents!![conIndex].item = getGson(
                                                    contentObject.get("item")!!,
                                                    ContentMediaVideo::class.java
                                                )
                                        }
                                        "B" -> {
                                            it.schedules!![scheIndex].contents!![conIndex].item = getGson(
                                                    contentObject.get("item")!!,
                                                    ContentMediaButton::class.java
                                                )
                                        }
                                        "I" -> {
                                            it.schedules!![scheIndex].contents!![conIndex].item = getGson(
                                                    contentObject.get("item")!!,
                                                    ContentMediaImage::class.java
                                                )
                                        }
                                        "T" -> {
                                            it.schedules!![scheIndex].contents!![conIndex].item = getGson(
                                                contentObject.get("item")!!,
                                                ContentMediaText::class.java
                                            )
                                        }
                                    }
                                }
                            }
                        }
                        else -> {
                            // Removing the current index, the last one not yet visited, keeps
                            // every lower index aligned with cardsArray.
                            cards.removeAt(index2)
                        }
                    }
                }
            }
        }
        // The result is the first-pass object, minus the dropped cards and with the typed fields
        // set.
        return data
    }
}
