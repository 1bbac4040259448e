package me.brilelia.blip.eventbus

//채팅방 가입 신청후 상태변화 이벤트(채팅 신청, 거절)
class FanLogChatRequestStateEvent
