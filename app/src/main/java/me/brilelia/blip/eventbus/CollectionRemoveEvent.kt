package me.brilelia.blip.eventbus

//유저차단했을때 해당하는 유저 게시물 삭제위한 이벤트(추가콘텐츠, ALL)
class CollectionRemoveEvent(var contentId: Long, var unitId: Int)
