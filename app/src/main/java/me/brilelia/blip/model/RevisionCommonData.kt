package me.brilelia.blip.model

import java.util.ArrayList

//data("contentChannelList"[{}], "memberList": [{}], "artistQuickCommentDataList":[{}])
data class RevisionCommonData (
        //コンテンツチャンネル一覧
        var contentChannelList: ArrayList<ContentChannel>?,
        //メンバーデータ一覧
        var memberList: ArrayList<Member>?,
        //クイックコメントデータ一覧
        var artistQuickCommentDataList: ArrayList<ArtistQuickCommentData>?

)
