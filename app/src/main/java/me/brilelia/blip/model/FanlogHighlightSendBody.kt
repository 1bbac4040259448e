package me.brilelia.blip.model

import java.util.ArrayList

/**
 * Every field has a default, so an empty body has blank strings and no contents.
 */
data class FanlogHighlightSendBody(
        /**
         * 하이라이트의 타이틀
         */
        var title: String = "",
        /**
         * 하이라이트 커버 이미지의 아이디
         */
        var imageFileId: String = "",
        /**
         * 하이라이트 컨텐츠 리스트
         */
        var contents: ArrayList<FanlogHighlightContent> = ArrayList()
)
