/*
 * Turns a response whose data is a list of day entries with typed cards into a
 * ResponseData<ArrayList<TodayData>>. A plain Gson first binds the whole tree. Then the raw JSON
 * is walked again, entry by entry and card by card, and each card's numeric type decides which
 * concrete class its polymorphic fields are re-read into: contents, topic items, exceeds or
 * schedule content items. The result is reached through positions in the raw arrays, so the raw
 * arrays and the bound lists must stay aligned. Only topics are ever removed, and that is done
 * back to front.
 */
package me.brilelia.blip.network

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import me.brilelia.blip.model.AdminContent
import me.brilelia.blip.model.ContentMediaButton
import me.brilelia.blip.model.ContentMediaImage
import me.brilelia.blip.model.ContentMediaText
import me.brilelia.blip.model.ContentMediaVideo
import me.brilelia.blip.model.Exceed
import me.brilelia.blip.model.MusicVideo
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.TodayContentRadar
import me.brilelia.blip.model.TodayData
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.util.constants.ContentConstants
import me.brilelia.blip.util.getGson
import me.brilelia.blip.util.getNullableArray

class TodayDataDeserializer : JsonDeserializer<ResponseData<ArrayList<TodayData>>> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ResponseData<ArrayList<TodayData>> {

        val type = object : TypeToken<ResponseData<ArrayList<TodayData>>>() {}.type
        // A plain Gson without this deserializer registered, so binding the same type does not
        // call back into deserialize. It gives the first, loosely typed pass that the steps below
        // overwrite.
        val data = GsonBuilder().create().fromJson<ResponseData<ArrayList<TodayData>>>(json, type)
        // asJsonArray throws if data is not an array. Its indices match data.data because both
        // come from the same JSON.
        val routinesArray = json.asJsonObject["data"].asJsonArray

        routinesArray.forEachIndexed { index, element ->
            val todayObject = element.asJsonObject
            val cardsArray = todayObject.getNullableArray("cards")
            cardsArray.forEachIndexed { index2, cardElement ->

                data.data[index].cards?.get(index2)?.let {
                    val cardObject = cardElement.asJsonObject
                    // The card type must be present and numeric. A type not listed below leaves
                    // the card as the first pass bound it.
                    when (cardObject["type"].asInt) {
                        // These five card types all carry a contents array of RadarsData, and the
                        // bound contents are replaced wholesale by a typed parse of the raw array.
                        1, 2, 3, 5, 6 -> {
                            val listType: Type = object : TypeToken<ArrayList<RadarsData>>() {}.type
                            val gson = GsonBuilder().create()
                            it.contents = gson.fromJson<ArrayList<RadarsData>>(
                                cardObject.getNullableArray("contents"),
                                listType
                            )
                        }
                        // Type 4 fills the same contents field, but with TodayContentRadar
                        // elements.
                        4 -> {
                            val listType: Type = object : TypeToken<ArrayList<TodayContentRadar>>() {}.type
                            val gson = GsonBuilder().create()
                            it.contents = gson.fromJson<ArrayList<TodayContentRadar>>(
                                cardObject.getNullableArray("contents").asJsonArray,
                                listType
                            )
                        }
                        // For this card, each raw topic's own type picks the class its item is
                        // read into.
                        101 -> {
                            var topics = cardObject.getNullableArray("topics")

                            // Walk backwards so unknown topics can be removed in place
                            var topicSize = topics.size() - 1
                            // Example: raw topic types [AORB, unknown, POLL] give index 2 a
                            // TopicPoll item, remove index 1, then give index 0 a TopicAOrB item.
                            // Only a higher index was removed, so index 0 still matches, and two
                            // topics remain.
                            for (index in topicSize downTo 0) {
                                var topicData = topics[index].asJsonObject
                                when (topicData["type"].asInt) {
                                    // topics and item must both be present here, or the non-null
                                    // assertions throw.
                                    ContentConstants.CONTENT_SUB_TYPE_TOPIC_AORB -> it.topics!![index].item = getGson(
                                        topicData.get("item")!!,
                                        TopicAOrB::class.java
                                    )
                                    ContentConstants.CONTENT_SUB_TYPE_TOPIC_POLL -> it.topics!![index].item = getGson(
                                        topicData.get("item")!!,
                                        TopicPoll::class.java
                                    )
                                    else -> {
                                        // Removing the current index shifts only topics that were
                                        // already handled.
                                        it.topics!!.removeAt(index)
                                    }
                                }
                            }
                        }
                        // Type 603 replaces exceeds with a typed list of Exceed.
                        603 -> {
                            val listType: Type = object : TypeToken<ArrayList<Exceed>>() {}.type
                            val gson = GsonBuilder().create()

                            it.exceeds = gson.fromJson<ArrayList<Exceed>>(
                                cardObject.getNullableArray("exceeds"),
                                listType
                            )
                        }
                        // Type 604 reuses the exceeds field but fills it with MusicVideo elements,
                        // so what exceeds holds depends on the card type.
                        604 -> {
                            val listType: Type =
                                object : TypeToken<ArrayList<MusicVideo>>() {}.type
                            val gson = GsonBuilder().create()
                            it.exceeds = gson.fromJson<ArrayList<MusicVideo>>(
                                cardObject.getNullableArray("exceeds"),
                                listType
                            )
                        }
                        // Schedule card: every content of every schedule gets its item re-read
                        // according to a one-letter kind. The raw scheIndex and conIndex address
                        // the same schedule and content in the bound card.
                        501 -> {
                            val schedules = cardObject.getNullableArray("schedules")
                            schedules.forEachIndexed { scheIndex, scheduleElement ->
                                val scheduleObject = scheduleElement.asJsonObject
                                scheduleObject.getNullableArray("contents")
                                    .forEachIndexed { conIndex, contentElement ->
                                        val contentObject = contentElement.asJsonObject

                                        when (contentObject["type"].asString) {
                                            "V" -> {
                                                it.schedules!![scheIndex].contents!![conIndex].item =
                                                    getGson(
                                                        contentObject.get("item")!!,
                                                        ContentMediaVideo::class.java
                                                    )
                                            }
                                            "B" -> {
                                                it.schedules!![scheIndex].contents!![conIndex].item =
                                                    getGson(
                                                        contentObject.get("item")!!,
                                                        ContentMediaButton::class.java
                                                    )
                                            }
                                            "I" -> {
                                                it.schedules!![scheIndex].contents!![conIndex].item =
                                                    getGson(
                                                        contentObject.get("item")!!,
                                                        ContentMediaImage::class.java
                                                    )
                                            }
                                            "T" -> {
                                                it.schedules!![scheIndex].contents!![conIndex].item =
                                                    getGson(
                                                        contentObject.get("item")!!,
                                                        ContentMediaText::class.java
                                                    )
                                            }
                                        }
                                    }
                            }
                        }
                        // Type 902 replaces contents with a typed list of AdminContent.
                        902 -> {
                            val listType: Type =
                                object : TypeToken<ArrayList<AdminContent>>() {}.type
                            val gson = GsonBuilder().create()
                            it.contents = gson.fromJson<ArrayList<AdminContent>>(
                                cardObject.getNullableArray("contents"),
                                listType
                            )
                        }
                    }
                }
            }
        }
        // Returns the first-pass object with the typed fields patched in place.
        return data
    }
}
