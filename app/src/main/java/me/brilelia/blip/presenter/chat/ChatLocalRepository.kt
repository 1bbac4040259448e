/*
 * Wraps a ChatDao so presenters can read and write chat messages by chat id, through paged and
 * LiveData lists, plain and range queries, inserts, deletes and count checks. Most methods pass
 * their arguments straight to one DAO call. updateItem reads a row and then writes it back, and
 * update runs its DAO call on a new IO coroutine.
 */
package me.brilelia.blip.presenter.chat

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import me.brilelia.blip.model.Chat.Chat
import me.brilelia.blip.model.Chat.ChatDao

class ChatLocalRepository(
    private val dao: ChatDao
) {
    fun getChatList(chatId: Int, unitId: Int): DataSource.Factory<Int, Chat> {
        return dao.getDmChatList(chatId)
    }

    fun getChatListLiveData(chatId: Int): LiveData<List<Chat>>{
        return dao.getDmChatListLiveData(chatId)
    }

    fun insertChatList(list: List<Chat>) {
        dao.insertList(list)
    }

    suspend fun insertChat(dm: Chat) {
        dao.insertList(dm)
    }

    /**
     * Reads the stored row matching id and chatId, passes it through function, and writes the
     * returned Chat back with insertList, so function decides every changed field.
     */
    suspend fun updateItem(id: Int, chatId: Int, function: (Chat) -> Chat) {
        val chat = function(dao.getDmChat(id, chatId))
        dao.insertList(chat)
    }

    /**
     * Returns the pending chat stored under tmpId; nothing is written here.
     */
    suspend fun updatePendingItem(tmpId: String): Chat? {
        return dao.getPendingDmChat(tmpId)
    }

    fun platChatList(chatId: Int): List<Chat> {
        return dao.getDmChatPlatList(chatId)
    }

    fun dmLoadRange(chatId: Int, limit: Int, offset: Int): List<Chat> {
        return dao.getDmChatLoadRange(chatId, limit, offset)
    }

    suspend fun deleteAll(chatId: Int) {
        dao.deleteAll(chatId)
    }

    suspend fun logoutDelete() {
        dao.logOutDelete()
    }

    /**
     * Starts dao.update in a new IO-dispatcher scope and returns at once without awaiting the
     * Deferred, so callers can't tell when the update has finished.
     */
    fun update(list: List<Chat>) {
        CoroutineScope(Dispatchers.IO).async{
            dao.update(list)
        }
    }

    fun checkCount(chatId: Int): Int {
        return dao.checkList(chatId)
    }

    suspend fun deleteItem(id: Int) {
        dao.delete(id)
    }

    suspend fun checkHasFailDmChat(chatId: Int): Int {
        return dao.checkFailDmChat(chatId)
    }

    suspend fun checkHasUnreadDmChat(chatId: Int, messageId: Int): Int {
        return dao.checkUnreadDmChat(messageId)
    }

    suspend fun updateAllRead() {
        dao.updateAllRead()
    }
}
