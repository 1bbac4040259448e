package me.brilelia.blip.eventbus

//유저차단했을때 해당하는 유저 게시물 삭제위한 이벤트(채팅, ALL)
class ChitchatRemoveEvent(var chitchatId: Long, var unitId: Int)
