package me.brilelia.blip.model

/**
 * Every field defaults to null here, unlike StanningProfile, where age and memberIds start as 0
 * and an empty list.
 */
data class StanningProfileReq (
        
        //최애첫사용날짜
        var stanningDate: String? = null,

        //나의 최애 멤버들 ID
        var memberIds: ArrayList<Int>? = null,
        
        //최애나이
        var age:Int? =null,

        //최애자기소개
        var introduction: String? = null
)
