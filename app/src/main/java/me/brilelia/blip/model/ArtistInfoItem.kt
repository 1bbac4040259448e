package me.brilelia.blip.model

/**
 * 아티스트 상세정보 item
 */

data class ArtistInfoItem(
    var key: String,
    var valueType: String,
    var value: Any,

    @Transient
    var valueTranslate: String? = ""
)
