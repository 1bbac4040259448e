package me.brilelia.blip.model.playbook

import com.google.gson.annotations.SerializedName

/**
 * Blip. 퀘스트 시작 응답 dto
 */
data class QuestStartResponse(@SerializedName("link") var link : String? = "")
