package me.brilelia.blip.eventbus

//글작성, 수정, 삭제 이벤트 처리시 게시물 리프레시를 위한 이벤트(팬로그)
class FanLogRefreshEvent
