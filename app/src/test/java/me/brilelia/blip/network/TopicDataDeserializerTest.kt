/*
 * Checks that TopicDataDeserializer picks the topic's model class from the "type" code next to
 * "item". One JSON body, with only the code changed, is parsed: 10 gives TopicAOrB and 20 gives
 * TopicPoll, with the item's fields still read, and 30 makes parsing throw
 * IllegalArgumentException.
 */
package me.brilelia.blip.network

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.model.TopicsData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class TopicDataDeserializerTest {
    private val type = object : TypeToken<ResponseData<TopicsData>>() {}.type
    /**
     * The adapter is registered for this exact parameterized type, so each fromJson call passes
     * the same type.
     */
    private val gson = GsonBuilder().registerTypeAdapter(type, TopicDataDeserializer()).create()

    private fun parse(topicType: Int): ResponseData<TopicsData> = gson.fromJson(
        """{"data":{"type":$topicType,"item":{"topicId":7,"title":"Which stage?","viewCount":3,"unitId":2}}}""",
        type
    )

    @Test
    fun typeCodeChoosesTheTopicModel() {
        val aOrB = parse(10).data.item
        assertTrue(aOrB is TopicAOrB)
        assertEquals("Which stage?", (aOrB as TopicAOrB).title)
        assertEquals(7L, aOrB.topicId)

        val poll = parse(20).data.item
        assertTrue(poll is TopicPoll)
        assertEquals(3, (poll as TopicPoll).viewCount)
    }

    @Test(expected = IllegalArgumentException::class)
    fun unknownTypeCodeFailsTheResponse() {
        parse(30)
    }
}
