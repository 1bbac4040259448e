package me.brilelia.blip.eventbus

//소켓의 푸시 이벤트로 받아온 추가 콘텐츠 최신메시지 읽음상태를 해당 추가콘텐츠 메인에 전달하기 위함
data class ChatPushUnreadEvent(var isUnread: Boolean, var unitId : Int)
