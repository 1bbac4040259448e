/*
 * Parses a response into ResponseData<NoticesData> with a plain Gson. It then walks the raw
 * data.contents array forward and replaces each parsed content's item with a text, image, video or
 * button media object chosen by its string type code. Parsed contents and the JSON array are
 * matched by index and nothing is removed, so a content whose type matches no branch keeps Gson's
 * default item.
 */
package me.brilelia.blip.network

import com.google.gson.Gson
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
import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.util.getGson
import me.brilelia.blip.util.getNullableArray

// Custom deserializer for NoticesData responses; resolves each content's media item by its type
class NoticeDataDeserializer: JsonDeserializer<ResponseData<NoticesData>> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ResponseData<NoticesData> {

        // Deserialize other fields of ResponseData normally
        val type = object : TypeToken<ResponseData<NoticesData>>() {}.type
        // A Gson without registered adapters keeps the parse below from calling this deserializer
        // again.
        val gson: Gson = GsonBuilder()
            .create()

        val parsedResponseData = gson.fromJson<ResponseData<NoticesData>>(json, type)

        // Deserialize the dynamic content media item field manually
        val jsonData = json.asJsonObject.get("data").asJsonObject

        val noticeData = jsonData.getNullableArray("contents")
        // Forward iteration is enough here because no element is removed, so indices never shift.
        for (i in 0 until noticeData.size()) {
            val coNotice = noticeData[i].asJsonObject
            // Unlike the integer codes used for pins and topics, the type here is a string,
            // compared against single-letter codes.
            val coType = coNotice.get("type").asString
            when (coType) {
                "T" -> {
                    // contents!! throws NullPointerException if Gson left contents null while the
                    // JSON array has elements, and an index past the parsed list throws as well.
                    parsedResponseData.data.contents!![i].item =
                        coNotice.get("item").getGson<ContentMediaText>(ContentMediaText::class.java)
                }
                "I" -> {
                    parsedResponseData.data.contents!![i].item =
                        coNotice.get("item").getGson<ContentMediaImage>(ContentMediaImage::class.java)
                }
                "V" -> {
                    parsedResponseData.data.contents!![i].item =
                        coNotice.get("item").getGson<ContentMediaVideo>(ContentMediaVideo::class.java)
                }
                "B" -> {
                    parsedResponseData.data.contents!![i].item =
                        coNotice.get("item").getGson<ContentMediaButton>(ContentMediaButton::class.java)
                }
            }
        }

        // Returns the same parsed object with its media items filled in.
        return parsedResponseData
    }
}
