/*
 * Holds the playbook quest response as mutable fields mapped by Gson from the JSON keys named in
 * each SerializedName, covering points, quests, zodiacs, planet level and timers, with
 * getLastQuest reading the final entry of quests.
 */
package me.brilelia.blip.model.playbook

import com.google.gson.annotations.SerializedName

/**
 * Blip. 플레이북 퀘스트 응답 dto
 */
data class PlaySystemInfo(
        @SerializedName("point") var point : Int = -1,
        @SerializedName("completedZodiac") var completedZodiac : Boolean = false,
        @SerializedName("quests") var quests : ArrayList<Quest> = arrayListOf(),
        @SerializedName("zodiacQuest") var zodiacQuest : ZodiacQuest? = null,
        @SerializedName("zodiacs") var zodiacs : ArrayList<Zodiac> = arrayListOf(),
        @SerializedName("endTime") var endTime : String = "",
        @SerializedName("isEmptyPoint") var isEmptyPoint : Boolean = false,
        @SerializedName("planetLevel") var planetLevel: PlanetLevel = PlanetLevel(),
        @SerializedName("adTimer") var adTimer : Int = 0,
        @SerializedName("userPoint") var userPoint : Int = 0,
        @SerializedName("maxPoint") var maxPoint : Int = 0
) {
    /**
     * Returns the final element of quests in list order, or null when the list is empty, as it is
     * with the default arrayListOf().
     */
    fun getLastQuest(): Quest? {
        return quests.lastOrNull()
    }
}
