package me.brilelia.blip.model

/**
 * All flags start false and isCallRevision gets a new RevisionCall, so CommonCall() needs no
 * arguments.
 */
data class CommonCall (
        var isCallArtistUnitsContext: Boolean = false,
        var isCallBanners: Boolean = false,  // 배너를 호출했는지에 대한 boolean 값
        var isCallRevision: RevisionCall = RevisionCall(),  // 리비전 상태
        var isCallNewNotificationArrival: Boolean = false,  // 새로운 알림이 있는지
        var isCallBlock: Boolean = false,  // 차단했는지에 대한 boolean 값
        var isCallMe: Boolean = false,
        var isCallUnitList: Boolean = false,
        var isCallPopup: Boolean = false  // 팝업 정보 불러왔는지 여부
)
