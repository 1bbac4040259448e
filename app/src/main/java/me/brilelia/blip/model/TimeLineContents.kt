/*
 * Models one timeline entry deserialized by Gson: a raw JSON content object with namespace, docId
 * and score, plus nullable typed payload slots and a deletion flag that default to empty.
 */
package me.brilelia.blip.model

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import me.brilelia.blip.model.playbook.CheeringInfo

data class TimeLineContents(
    @SerializedName("content") var content: JsonObject,
    @SerializedName("namespace") var namespace: Int = 700,
    @SerializedName("docId") var docId: String = "",
    @SerializedName("score") var score: Float = 0f,

    var contentId: Long = 0,
    var fanlogData: FanLogData? = null,
    var collectionsData: CollectionsData? = null,
    var topicAorB: TopicAOrB? = null,
    var topicPoll: TopicPoll? = null,
    var cheeringInfo: CheeringInfo? = null,
    var recommend: RecommendFanLogDay? = null,
    var isDelete: Boolean = false
){
    /**
     * Plain vals, not const, so Java reaches them through companion getters.
     */
    companion object {
        val CONTENT_TYPE_CHEERING = 10120
        val CONTENT_TYPE_RECOMMNED_USER = 10121
    }
}
