package me.brilelia.blip.eventbus

//유저차단했을때 해당하는 유저 게시물 삭제위한 이벤트(팬로그, ALL)
class FanLogRemoveEvent(var fanLogId: Long, var unitId: Int)
