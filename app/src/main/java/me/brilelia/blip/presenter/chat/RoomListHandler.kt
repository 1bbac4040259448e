package me.brilelia.blip.presenter.chat

import me.brilelia.blip.model.ChatRoom

/**
 * Merges a page of rooms from the server into the presenter's list and posts it. isForce (a
 * refresh) replaces the list; otherwise a room already listed is updated in place and new rooms
 * are added after the others. Rooms with no profiles, or where every profile is blocked, are
 * hidden, as in updateChatRoom.
 */
internal fun List<ChatRoom>.handleRoomList(presenter: ChatPresenter, isForce: Boolean) {
    val list = if (isForce) mutableListOf() else presenter.chatRoomList.toMutableList()
    forEach { room ->
        val found = list.indexOfFirst { it.chatId == room.chatId }
        if (found != -1) list[found] = room else list.add(room)
    }
    presenter.chatRoomList = list
    presenter.isEnabledPaging = isNotEmpty()
    val rooms = list.filter { it.profiles.isNotEmpty() && it.profiles.any { profile -> profile.isBlocked != true } }
    presenter._roomListLiveData.postValue(Pair(isForce, rooms))
}
