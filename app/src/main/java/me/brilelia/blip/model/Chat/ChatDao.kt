/*
 * Declares storage operations for chat messages, mostly scoped by chatId: paged, live, ranged and
 * flat reads, plus inserts, updates, deletes and counts. checkList, the list reads, getDmChat and
 * the list insert and update are blocking; every other member is a suspend function.
 */
package me.brilelia.blip.model.Chat

import androidx.lifecycle.LiveData
import androidx.paging.DataSource

interface ChatDao {

    fun checkList(chatId: Int): Int

    fun getDmChatLoadRange(chatId: Int, limit: Int, offset: Int): List<Chat>

    fun getDmChatPlatList(chatId: Int): List<Chat>

    fun getDmChatList(chatId: Int): DataSource.Factory<Int, Chat>

    fun getDmChatListLiveData(chatId: Int): LiveData<List<Chat>>

    fun getDmChat(id: Int, chatId: Int): Chat

    fun insertList(list: List<Chat>)

    suspend fun insertList(dm: Chat)

    fun update(list: List<Chat>)

    suspend fun update(item: Chat)

    suspend fun getPendingDmChat(tmpId: String): Chat?

    suspend fun deleteAll(chatId: Int)

    suspend fun delete(id: Int)

    suspend fun logOutDelete()

    suspend fun checkUnreadDmChat(messageId: Int): Int

    suspend fun checkFailDmChat(chatId: Int): Int

    suspend fun updateAllRead()
}
