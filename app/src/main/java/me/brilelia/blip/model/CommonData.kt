/*
 * Gathers several optional shared results in one mutable holder, where null on most fields means
 * that piece is absent.
 */
package me.brilelia.blip.model

import java.util.ArrayList

/**
 * No field has a default, so every constructor call must pass all eleven values, and popupData can
 * never be null.
 */
data class CommonData (
        var artistUnitsContextData: ArtistUnitsContextData?,
        var artistBannerDataList: ArrayList<ArtistBannerData>?,
        var contentChannelList: ArrayList<ContentChannel>?,
        var memberList: ArrayList<Member>?,
        var artistQuickCommentDataList: ArrayList<ArtistQuickCommentData>?,
        var notificationArrivalData: NotificationArrivalData?,
        var blockData: BlockData?,
        var loginData: LoginData?,
        var unitList: ArrayList<ArtistUnitsData>?,
        var nudgeWriteData: NudgeWriteData?,
        var popupData: PopupData
)
