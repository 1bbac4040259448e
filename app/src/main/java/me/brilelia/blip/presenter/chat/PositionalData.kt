/*
 * Loads pages of chat messages for one chatId from the local repository into the Android paging
 * library. The first load and each later range query the repository by size and start position,
 * and each page is also appended to totalList.
 */
package me.brilelia.blip.presenter.chat

import androidx.paging.PositionalDataSource
import me.brilelia.blip.model.Chat.Chat

class PositionalData (
    private val localRepository : ChatLocalRepository,
    val chatId: Int,
    val unitId : Int
) : PositionalDataSource<Chat>() {

    /**
     * Holds pages in the order their loads finish, and nothing in this class removes entries.
     */
    var totalList = mutableListOf<Chat>()

    override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<Chat>) {
        val list = localRepository.dmLoadRange(chatId, params.requestedLoadSize, params.requestedStartPosition)
        totalList.addAll(list)
        callback.onResult(list, params.requestedStartPosition)
    }

    override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<Chat>) {
        val list = localRepository.dmLoadRange(chatId, params.loadSize, params.startPosition)
        totalList.addAll(list)
        callback.onResult(list)
    }
}
