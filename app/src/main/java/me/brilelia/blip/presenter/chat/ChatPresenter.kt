/*
 * Backs the chat screens. It is a ViewModel that takes socket events for the open room and the
 * room list, keeps messages in a local repository, and exposes LiveData filled from MainService
 * REST calls. An outgoing message is stored locally as pending under a temporary key and sent over
 * the socket. When the socket reply arrives, the message is found by that key and either given the
 * server id or marked failed. currentChatId is set by connectSocKet and read by the send, receive
 * and reply paths, so the room socket must be connected before messages are sent or received.
 */
package me.brilelia.blip.presenter.chat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import java.text.SimpleDateFormat
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import me.brilelia.blip.R
import me.brilelia.blip.model.Chat.Chat
import me.brilelia.blip.model.Chat.ChatRequestBody
import me.brilelia.blip.model.Chat.ChatRespondRequest
import me.brilelia.blip.model.Chat.ResponseNewDmProfile
import me.brilelia.blip.model.Chat.SendChatReceiveBody
import me.brilelia.blip.model.Chat.UserChatCheckModel
import me.brilelia.blip.model.ChatRoom
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.network.CommonCallBack
import me.brilelia.blip.network.MainService
import me.brilelia.blip.util.setFirebaseAnalyticsMultiValue
import me.brilelia.blip.view.base.BaseApplication
import me.brilelia.blip.view.chat.ChatListSocket
import me.brilelia.blip.view.chat.ChatSocket
import me.brilelia.blip.view.chat.SocketListener
import me.brilelia.blip.view.chat.SocketRoomListener
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChatPresenter(
    val localRepository: ChatLocalRepository,
    private val socket: ChatSocket
) : ViewModel(), SocketListener, SocketRoomListener {
    var isEnabledPaging = false
    /**
     * Both services are created on first use from separate providers; most calls go through
     * repository, while profile and block calls use mainRepository.
     */
    private val repository: MainService by lazy { provideRepository() }
    private val mainRepository: MainService by lazy { provideMainRepository() }

    /**
     * Internal so module code outside this class can post to it; the Boolean is true when
     * updateChatRoom posts and false when deleteLocalChatRoom posts.
     */
    internal val _roomListLiveData: MutableLiveData<Pair<Boolean, List<ChatRoom>>> =
        MutableLiveData()
    val roomListLiveData: LiveData<Pair<Boolean, List<ChatRoom>>> = _roomListLiveData

    /**
     * Starts true and is set to true again on every incoming message.
     */
    val forceScrollLiveData: MutableLiveData<Boolean> = MutableLiveData(true)

    val _chatLiveData = MutableLiveData<Pair<Int, Int>>()
    /**
     * Only the second value of the pair is used here: each new pair swaps the observed source to
     * the local chat list for that chat id, and the first value has no effect on the query.
     */
    val chatLiveData: LiveData<List<Chat>> = _chatLiveData.switchMap { pair ->
        localRepository.getChatListLiveData(pair.second)
    }

    private val _roomConnect: MutableLiveData<ResponseData<UserChatCheckModel>> =
        MutableLiveData()
    val roomConnect: LiveData<ResponseData<UserChatCheckModel>> = _roomConnect

    private val _fanLogRoomConnect: MutableLiveData<UserChatCheckModel> = MutableLiveData()
    val fanLogRoomConnect: LiveData<UserChatCheckModel> = _fanLogRoomConnect

    var chatRoomList: MutableList<ChatRoom> = mutableListOf()

    /**
     * Stays -1 until connectSocKet runs; sendMessage, getMessage and sendMessageRespond all read
     * it.
     */
    var currentChatId = -1

    val myProfile: Profile by lazy {
        provideMyProfile()
    }

    val unitId: Int? by lazy {
        UnitIdLookup()
    }

    /**
     * Read only by the sent-message analytics event.
     */
    var userProfileId: String = ""

    private val _dmProfileLiveData = MutableLiveData<ArrayList<Profile>>()
    val dmProfileLiveData: LiveData<ArrayList<Profile>> = _dmProfileLiveData

    private val _userBlockLiveData = MutableLiveData<MessageData>()
    val userBlockLiveData: LiveData<MessageData> = _userBlockLiveData

    private val _requestLiveData = MutableLiveData<UserChatCheckModel>()
    val requestLiveData: LiveData<UserChatCheckModel> = _requestLiveData
    val respondErrorLiveData = MutableLiveData<Int>()

    private val _respondChatRequestLiveData = MutableLiveData<Pair<UserChatCheckModel?, Int>>()
    val respondChatRequestLiveData: LiveData<Pair<UserChatCheckModel?, Int>> =
        _respondChatRequestLiveData

    private val _requestCancelLiveData = MutableLiveData<Boolean>()
    val requestCancelLiveData: LiveData<Boolean> = _requestCancelLiveData

    private val _chatLeaveLiveData = MutableLiveData<UserChatCheckModel>()
    val chatLeaveLiveData: LiveData<UserChatCheckModel> = _chatLeaveLiveData

    /**
     * Called for a message pushed by the room socket: it flags a forced scroll, saves the message
     * on the IO dispatcher and logs an analytics event without waiting for the save.
     */
    override fun getMessage(chat: Chat) {
        forceScrollLiveData.postValue(true)
        CoroutineScope(Dispatchers.IO).launch {
            val list = localRepository.platChatList(currentChatId)
            val contactList = list.toMutableList()

            // A message that arrives with chatId -1 is filed under the room that is open now.
            if (chat.chatId == -1) {
                chat.chatId = currentChatId
            }

            // Incoming messages are always stored with CHAT_TYPE, whatever type they arrived with,
            // which keeps them apart from CHAT_TYPE_ME messages in setViewTypeConverting.
            chat.type = Chat.CHAT_TYPE

            contactList.add(chat)
            localRepository.insertChat(chat)
        }
        setFirebaseAnalyticsMultiValue(
            "Chat_recieve", mapOf(
                "senduserId" to chat.userId.toString(),
                "receiveruserId" to myProfile.userId.toString(),
                "artistId" to unitId.toString()
            )
        )
    }

    override fun readMessageReceive() {
        CoroutineScope(Dispatchers.IO).async {
            localRepository.updateAllRead()
        }
    }

    /**
     * The socket call takes the message id first and the chat id second, the reverse of this
     * method's parameters.
     */
    fun sendRead(chatId: Int, messageId: Int) {
        socket.readMessage(messageId, chatId)
    }

    /**
     * The listener is registered before init so events from the new connection reach this class.
     * The room id is added to the end of the socket URL, and currentChatId is only updated inside
     * the coroutine, after init is called. The default -1 gives a URL ending in "-1".
     */
    fun connectSocKet(chatId: Int = -1, initCallBack: (() -> Unit) = {}) {
        CoroutineScope(Dispatchers.IO).async {
            socket.setChatListener(this@ChatPresenter)
            socket.init(BaseApplication.instance.baseContext.getString(R.string.url_socket) + chatId, initCallBack)
            currentChatId = chatId
            socket.currentRoomID = chatId
        }
    }

    /**
     * Rooms whose unitId differs from this user's unitId are ignored.
     */
    override fun updateChatRoom(room: ChatRoom) {
        if (unitId?.toLong() != room.unitId) return

        // Works on a copy, so chatRoomList keeps its contents; the updated room is moved to the
        // front, replacing any entry with the same chatId.
        val list = chatRoomList.toMutableList()
        val foundRoom = list.indexOfFirst { it.chatId == room.chatId }

        if (foundRoom != -1) {
            list.removeAt(foundRoom)
        }
        list.add(0, room)

        // A room is shown only if it has at least one profile whose isBlocked is not true, so null
        // counts as not blocked and a room with no profiles is hidden.
        val visibleRooms = list.filter {
            if (it.profiles.isEmpty()) false else {
                it.profiles.any { profile -> profile.isBlocked != true }
            }
        }

        _roomListLiveData.postValue(Pair(true, visibleRooms))
    }

    fun connectChatListSocket() {
        // The room-list socket uses the same URL base with room id 0.
        ChatListSocket.init(BaseApplication.instance.baseContext.getString(R.string.url_socket) + "0")
    }

    fun setChatListListener() {
        ChatListSocket.setChatListener(this)
    }

    fun disconnectChatListSocket() {
        ChatListSocket.leave()
    }

    fun disconnectSocket() {
        CoroutineScope(Dispatchers.IO).async {
            socket.leave()
        }
    }

    /**
     * Posts the data as returned, which may be null, with no check on chatId.
     */
    fun getFanLogRoomCheck(artistId: Int, userId: String) {
        repository.getRoomVerification(unitId = artistId, userId = userId).enqueue(
            CommonCallBack({
                _fanLogRoomConnect.postValue(it?.data)
            })
        )
    }

    fun getRoomCheck(artistId: Int, userId: String) {
        repository.getRoomVerification(unitId = artistId, userId = userId).enqueue(
            CommonCallBack({
                // When the response is null nothing is posted.
                it?.let { resp ->
                    if ((resp.data?.chatId ?: -1) > -1) {
                        _roomConnect.postValue(resp)
                    } else {
                        _roomConnect.postValue(
                            ResponseData(
                                data = UserChatCheckModel(
                                    -1
                                )
                            )
                        )
                    }
                }
            })
        )
    }

    fun sendMessage(message: String, messageType: Int) {
        // The timestamp is cut at the dot, so tmpId has second precision. sendMessageRespond finds
        // the pending row by formatting the server timestamp the same way, so two messages sent in
        // the same second share one key.
        val timeStamp = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").format(
            System.currentTimeMillis()
        )

        val chat: Chat =
            Chat(
                id = Random.nextInt(Int.MAX_VALUE),
                tmpId = timeStamp.split(".").first(),
                chatId = currentChatId,
                userId = myProfile.userId,
                msg = message,
                date = java.util.Date(),
                status = Chat.CHAT_STATUS_PENDING,
                type = Chat.CHAT_TYPE_ME
            )

        // The local insert runs on IO and is not awaited, so the socket send below can start
        // before the pending row is stored.
        CoroutineScope(Dispatchers.IO).async {
            localRepository.insertChat(chat)
        }

        socket.sendMessage(currentChatId, message, messageType)
    }

    /**
     * Handles the socket reply to a sent message: type 200 means success, and any other type marks
     * the matching pending row as failed.
     */
    override fun sendMessageRespond(respond: SendChatReceiveBody) {
        val timeStamp = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").format(respond?.timestamp)
        respond?.let { responseItem ->
            if (responseItem.type == 200) {
                CoroutineScope(Dispatchers.IO).launch {
                    localRepository.updatePendingItem(timeStamp.split(".").first()).apply {
                        this?.let { chat ->
                            if (currentChatId == respond.chatId) {
                                val oldId = chat.id
                                chat.apply {
                                    id = responseItem.messageId
                                    chatId = currentChatId
                                    status = Chat.CHAT_STATUS_SEND
                                    regTime = responseItem.regTime
                                    tmpId = ""
                                    isDateViewVisible = false
                                }
                                // The id is the row key, so the updated message is inserted under
                                // the server id and then the row with the random local id is
                                // removed.
                                localRepository.insertChat(chat)
                                localRepository.deleteItem(oldId)
                            }
                        }
                    }

                    setFirebaseAnalyticsMultiValue(
                        "Chat_sent",
                        mapOf(
                            "senduserId" to myProfile.userId.toString(),
                            "receiveruserId" to userProfileId.toString(),
                            "artistId" to unitId.toString()
                        )
                    )
                }
            } else {
                CoroutineScope(Dispatchers.IO).async {
                    localRepository.updatePendingItem(timeStamp.split(".").first())?.apply {
                        status = Chat.CHAT_STATUS_FAIL
                        localRepository.insertChat(this)
                    }
                }
            }
        } ?: {}
    }

    // region API

    fun getUnread(unitId: Int) {
        // The unread result is not read here; all three callbacks do nothing.
        repository.hasChatUnread(unitId = unitId).enqueue(CommonCallBack(
            {}, { _, _ -> }, {}
        ))
    }

    /**
     * chatId is sent as lastMessageId. A missing body becomes an empty list, and a failed request
     * leaves the room list as it was.
     */
    fun getRoomList(unitId: Int, chatId: Int? = null, isForce: Boolean = false) {
        repository.dmRoomList(unitId = unitId, lastMessageId = chatId).enqueue(object :
            Callback<ResponseData<ArrayList<ChatRoom>>> {

            override fun onResponse(
                call: Call<ResponseData<ArrayList<ChatRoom>>>,
                response: Response<ResponseData<ArrayList<ChatRoom>>>
            ) {
                val roomList = response.body()?.data ?: arrayListOf()

                CoroutineScope(Dispatchers.IO).async {
                    roomList.handleRoomList(
                        this@ChatPresenter,
                        isForce
                    )
                }
            }

            override fun onFailure(call: Call<ResponseData<ArrayList<ChatRoom>>>, t: Throwable) {}
        })
    }

    /**
     * list를 역순으로 탐색하여 맨 마지막 리스트 인덱스 기억함, 그리고 그 인덱스를 last 에 저장함
     */
    fun setViewTypeConverting(list: List<Chat>): List<Chat> {
        // Grouping example: types A, A, B. At index 1 the types match, so A0 becomes bundle-first
        // and A1 bundle-middle. At index 2 the type changes and A0 two back is bundle-first, so A1
        // becomes bundle-last.
        var beforeChat: Chat

        if (list.isEmpty()) return list

        //날짜 합치면서 날짜가 바뀌는 부분 나누기
        val parsedList = list.sortedBy { it.getTime() }.toMutableList()
        // Gives -1 when the list has no CHAT_TYPE_ME message, so no item is marked last.
        val lastIndex = parsedList.indexOfLast { it.type == Chat.CHAT_TYPE_ME }

        parsedList.forEachIndexed { index, item ->
            item.isDateViewVisible = index == 0
            // 마지막 아이템인지 표시
            item.isLast = item.type == Chat.CHAT_TYPE_ME && lastIndex == index

            if (index >= 1) {
                beforeChat = parsedList[index - 1]

                // Days are compared by the first three space-separated parts of the time's string
                // form.
                val prevSplit = beforeChat.getTime().toString().split(" ")
                val currentSplit = item.getTime().toString().split(" ")
                // 연월일이 같다면 삭제 대상
                val prevToDay = prevSplit[0] + prevSplit[1] + prevSplit[2]
                val currentToDay =
                    currentSplit[0] + currentSplit[1] + currentSplit[2]

                // A header between two days is shown only for sent or read messages, so pending
                // and failed messages never open a new day.
                item.isDateViewVisible =
                    (prevToDay != currentToDay
                            && (item.status == Chat.CHAT_STATUS_SEND || item.status == Chat.CHAT_STATUS_READ)
                            )

                parsedList[index] = item

                // When the type changes, only the previous item is finished here. The current
                // item's view type is set when the next item is processed, or left as it was if it
                // is the final item.
                if (beforeChat.type != item.type) {
                    if (index >= 2) {
                        with(parsedList[index - 2]) {
                            if (viewType == Chat.CHAT_VIEW_TYPE_BUNDLE_FIRST || viewType == Chat.CHAT_VIEW_TYPE_BUNDLE_MIDDLE) {
                                beforeChat.viewType = Chat.CHAT_VIEW_TYPE_BUNDLE_LAST
                                parsedList[index - 1] = beforeChat
                            } else {
                                beforeChat.viewType = Chat.CHAT_VIEW_TYPE_DEFAULT
                                parsedList[index - 1] = beforeChat
                            }
                        }
                    } else {
                        beforeChat.viewType = Chat.CHAT_VIEW_TYPE_DEFAULT

                        parsedList[index - 1] = beforeChat
                    }
                } else {
                    // Within a run, the head changes from default to bundle-first, and each later
                    // item is bundle-middle, or bundle-last if it is the final item in the list.
                    val lastItemIndex = index == parsedList.lastIndex
                    if (beforeChat.viewType == Chat.CHAT_VIEW_TYPE_DEFAULT) {
                        beforeChat.viewType = Chat.CHAT_VIEW_TYPE_BUNDLE_FIRST
                        item.viewType =
                            if (lastItemIndex) Chat.CHAT_VIEW_TYPE_BUNDLE_LAST else Chat.CHAT_VIEW_TYPE_BUNDLE_MIDDLE
                        parsedList[index] = item
                        parsedList[index - 1] = beforeChat
                    } else {
                        item.viewType =
                            if (lastItemIndex) Chat.CHAT_VIEW_TYPE_BUNDLE_LAST else Chat.CHAT_VIEW_TYPE_BUNDLE_MIDDLE
                        parsedList[index] = item
                    }

                }
            } else {
                // The first item always starts as default; a matching second item turns it into
                // bundle-first.
                item.viewType = Chat.CHAT_VIEW_TYPE_DEFAULT
                parsedList[index] = item
            }
        }

        return parsedList
    }

    fun getMessageList(
        userId: Int,
        chatId: Int,
        messageId: Int? = null,
        callback: (() -> Unit) = {}
    ) {
        // The userId argument is sent as the unitId parameter. Paging and the callback are handled
        // by MessageListCallBack.
        repository.previousMessageList(unitId = userId, chatId = chatId, messageId = messageId).enqueue(
            MessageListCallBack(callback, messageId, this, chatId, userId)
        )
    }

    fun getProfile(unitId: Int) {
        mainRepository.getNewDmProfile(unitId).enqueue(object :
            Callback<ResponseData<ResponseNewDmProfile>> {
            override fun onResponse(
                call: Call<ResponseData<ResponseNewDmProfile>>,
                response: Response<ResponseData<ResponseNewDmProfile>>
            ) {
                // A missing body posts an empty list; a failed request posts nothing.
                _dmProfileLiveData.postValue(response.body()?.data?.profiles ?: arrayListOf())
            }

            override fun onFailure(call: Call<ResponseData<ResponseNewDmProfile>>, t: Throwable) {}
        })
    }

    fun actionBlock(unitId: Int, userId: String) {
        mainRepository.postBlockUserCall(unitId, userId).enqueue(object : Callback<ResponseData<MessageData>> {
            override fun onResponse(
                call: Call<ResponseData<MessageData>>,
                response: Response<ResponseData<MessageData>>
            ) {
                // Observers are notified only when the response carries data.
                response.body()?.data?.apply {
                    _userBlockLiveData.postValue(this)
                }
            }

            override fun onFailure(call: Call<ResponseData<MessageData>>, t: Throwable) {}
        })
    }

    fun requestMessage(userId: Int, userIds: ArrayList<String>, message: String, callback: (UserChatCheckModel) -> Unit) {
        // The callback runs only for a response with data; errors and failures are ignored.
        repository.requestChat(requestChat = ChatRequestBody(userId, userIds, message)).enqueue(CommonCallBack(
            { it?.data?.let(callback) },
            { _, _ -> },
            {}
        ))
    }

    fun respondRequestChat(chatId: Int, state: Int) {
        repository.requestChatResponse(chatId = chatId, body = ChatRespondRequest(state)).enqueue(CommonCallBack(
            {
                // The state is posted with the result so observers know which answer was sent.
                _respondChatRequestLiveData.postValue(Pair(it?.data, state))
            },
            { errorCode, _ ->
                respondErrorLiveData.postValue(errorCode)
            }
        ))
    }

    /**
     * Only success posts; a failed cancel leaves observers unchanged.
     */
    fun requestCancel(chatId: Int) {
        repository.requestChatCancel(chatId = chatId).enqueue(CommonCallBack(
            {
                _requestCancelLiveData.postValue(true)
            }
        ))
    }

    fun leaveChatRoom(chatId: Int) {
        repository.chatLeave(chatId = chatId).enqueue(CommonCallBack(
            {
                // The local room is removed with the chatId from the response, or the requested
                // chatId if it is absent. The leave event still carries the requested chatId.
                deleteLocalChatRoom(it?.data?.chatId ?: chatId)
                _chatLeaveLiveData.postValue(UserChatCheckModel(chatId))
            }
        ))
    }

    /**
     * Removes only the first room with that chatId and posts the shared list itself, flagged
     * false. When there is no match, nothing is posted.
     */
    fun deleteLocalChatRoom(chatId: Int) {
        val roomIndex = chatRoomList.indexOfFirst {
            it.chatId == chatId
        }

        if (roomIndex != -1) {
            chatRoomList.removeAt(roomIndex)
            _roomListLiveData.postValue(Pair(false, chatRoomList))
        }
    }
    // endregion

    fun deleteItem(id: Int) {
        CoroutineScope(Dispatchers.IO).async {
            localRepository.deleteItem(id)
        }
    }

    /**
     * Clears the local chat data on logout; it runs on IO and the caller does not wait for it.
     */
    fun logoutDeleteAll() {
        CoroutineScope(Dispatchers.IO).async {
            localRepository.logoutDelete()
        }
    }

    override fun connect() {}

    override fun disConnect() {}

    override fun joinRoom() {}

    override fun beforeMessage(list: ArrayList<Chat>) {

    }
}
