package me.brilelia.blip.eventbus

/**아티스트 이름 변경하면서 게시물 화면 리프레시를 위한 이벤트*/
class ArtistNameNewEvent
