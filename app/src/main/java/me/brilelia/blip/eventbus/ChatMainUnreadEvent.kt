package me.brilelia.blip.eventbus

//소켓의 푸시 이벤트로 받아온 현재 유저의 채팅방 최신메시지 읽음상태를 possession 메인에 전달하기 위함
data class ChatMainUnreadEvent(var isUnread: Boolean)
