package me.brilelia.blip.presenter.chat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import me.brilelia.blip.model.Chat.Chat
import me.brilelia.blip.model.ResponseData

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Stores a page of earlier messages of one room in the local chat store (which feeds the room's
 * LiveData), keeps paging on while pages come back non-empty, then calls callback. messageId is
 * the message the page ends before (null for the newest page); a failed request for an older page
 * changes nothing, while a failed newest page still shows the room's stored messages.
 */
class MessageListCallBack(
    private val callback: () -> Unit,
    private val messageId: Int?,
    private val presenter: ChatPresenter,
    private val chatId: Int,
    private val unitId: Int
) : Callback<ResponseData<ArrayList<Chat>>> {

    override fun onResponse(call: Call<ResponseData<ArrayList<Chat>>>, response: Response<ResponseData<ArrayList<Chat>>>) {
        if (!response.isSuccessful && messageId != null) return
        val list = response.body()?.data ?: arrayListOf()
        list.forEach {
            it.chatId = chatId
            it.unitId = unitId
            it.type = if (it.userId != presenter.myProfile.userId) Chat.CHAT_TYPE else Chat.CHAT_TYPE_ME
        }
        presenter.isEnabledPaging = list.isNotEmpty()
        CoroutineScope(Dispatchers.IO).launch {
            presenter.localRepository.insertChatList(list)
            if (messageId == null) presenter._chatLiveData.postValue(Pair(unitId, chatId))
            callback()
        }
    }

    override fun onFailure(call: Call<ResponseData<ArrayList<Chat>>>, t: Throwable) {}
}
