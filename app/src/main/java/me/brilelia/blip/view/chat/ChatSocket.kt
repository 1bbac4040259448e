/*
 * Keeps one Socket.IO connection for chat. init builds an OkHttp client that adds a session
 * header, logging and cookies. It then opens a websocket-only connection on path /ws and registers
 * event handlers. Incoming chat events are parsed with Gson and passed to the SocketListener, and
 * each Chat is tagged as mine or another user's by comparing its userId with the stored profile.
 * joinRoom, sendMessage and readMessage emit JSON payloads and need init to have run first,
 * because socket is lateinit.
 */
package me.brilelia.blip.view.chat

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.orhanobut.hawk.Hawk
import io.socket.client.IO
import io.socket.client.Socket
import me.brilelia.blip.model.Chat.Chat
import me.brilelia.blip.model.Chat.SendChatReceiveBody
import me.brilelia.blip.network.CookiesInterceptor
import me.brilelia.blip.network.MainService
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.setFirebaseAnalyticsMultiValue
import me.brilelia.blip.view.base.BaseApplication
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONException
import org.json.JSONObject

class ChatSocket {
    lateinit var socket: Socket
    /**
     * Set by joinRoom and reset to -1 by leave; it starts at 0.
     */
    var currentRoomID = 0
    val profile by lazy { hawkProfile() }
    /**
     * Lets callers check whether init has run without touching the lateinit socket.
     */
    val socketInit: Boolean get() = this::socket.isInitialized
    /**
     * Kept so that sendMessage reports the same url to analytics that init connected with.
     */
    private var initUrl = ""

    /**
     * The responseMessage, receiveMessage, previousMessages and messageRead handlers read this
     * lateinit field, so setChatListener must be called before those events arrive or an
     * UninitializedPropertyAccessException is thrown.
     */
    lateinit var listener: SocketListener
    fun setChatListener(listener: SocketListener) {
        this.listener = listener
    }

    /**
     * 채팅 소켓에 연결하고 이벤트 핸들러를 등록한다.
     */
    fun init(url: String, initCallBack: () -> Unit = {}) {
        initUrl = url

        // 세션 ID 헤더와 로깅, 쿠키 인터셉터를 가진 클라이언트 구성.
        val mClient = BaseApplication.instance.let {

            // Rebuilds each request and adds the session id read from Hawk at send time, so a
            // session id stored after init still reaches later requests.
            val headerInterceptor = Interceptor {
                val original = it.request()
                val request = original.newBuilder()
                request.addHeader("X-BLIP-APP-SESSION-ID", Hawk.get("sessionId", ""))
                it.proceed(
                    request
                        .method(original.method, original.body)
                        .build()
                )
            }

            val mBuilder = OkHttpClient.Builder()
            val logging = HttpLoggingInterceptor()
            // Full body logging runs only in debug builds; otherwise logging is off.
            if (BaseApplication.debug) {
                logging.apply { level = HttpLoggingInterceptor.Level.BODY }
            } else {
                logging.apply { level = HttpLoggingInterceptor.Level.NONE }
            }
            mBuilder.interceptors().add(headerInterceptor)
            mBuilder.interceptors().add(logging)
            mBuilder.interceptors().add(CookiesInterceptor(false))

            val cache = MainService.Factory.getCache(it.baseContext)
            // The client also uses the disk cache obtained from MainService.Factory for the
            // application context.
            mBuilder.cache(cache).build()
        }

        // The websocket-only transport skips polling, and the same client serves as both call and
        // websocket factory, so the header and cookie interceptors apply either way.
        val opts = IO.Options().apply {
            this.transports = arrayOf("websocket")
            this.callFactory = mClient
            this.webSocketFactory = mClient
            this.path = "/ws"
        }

        socket = IO.socket(url, opts)

        socket.connect()

        socket.on("connect") {
            initCallBack.invoke()
            setFirebaseAnalyticsMultiValue("ChatSocketConnect", mapOf("chatRoomId" to url, "userId" to profile.userId))
        }


        //소켓 통신중 강제 종료
        socket.on("shutdown") {
            // Drops the current connection and runs init again with the same url, which replaces
            // socket with a new one. The original initCallBack is not passed on, so the default
            // no-op runs on the new connect.
            this@ChatSocket.socket.disconnect()
            init(url)
        }

        socket.on("disconnect") { args ->
            setFirebaseAnalyticsMultiValue("ChatSocketDisConnect", mapOf("chatRoomId" to url, "userId" to profile.userId))
            // Only a String first argument is inspected. Its reason text is matched by substring,
            // and any other argument type or an empty list reaches the generic log line.
            if (args.isNotEmpty()) {
                val firstArg = args[0]
                if (firstArg is String) {
                    val disconnectMessage = firstArg
                    Dlog.e("alex SocketDisconnect Disconnected: " + disconnectMessage)
                    if (disconnectMessage.contains("io server disconnect")) {
                        Dlog.e("alex SocketDisconnect 서버에서 연결을 종료했습니다.")
                    } else if (disconnectMessage.contains("io client disconnect")) {
                        Dlog.e("alex SocketDisconnect 클라이언트에서 연결을 종료했습니다.")
                    } else if (disconnectMessage.contains("ping timeout")) {
                        Dlog.e("alex SocketDisconnect 핑 타임아웃으로 연결이 종료되었습니다.")
                    } else {
                        Dlog.e("alex SocketDisconnect 기타 이유로 연결이 종료되었습니다: " + disconnectMessage)
                    }
                    return@on
                }
            }
            Dlog.e("alex SocketDisconnect Disconnected without a specific reason")
        }
        socket.on("connect_error") { args ->
            if (args.isNotEmpty()) {
                val firstArg = args[0]
                // A Throwable first argument is logged with its stack trace; a missing or
                // different argument reaches the generic log line.
                if (firstArg is Throwable) {
                    val error = firstArg
                    val errorMessage = error.message
                    Dlog.e("alex SocketError Connection error: " + errorMessage)
                    error.printStackTrace()  // 더 자세한 예외 정보 출력 가능

                    // 특정 오류 메시지에 따른 분기 처리 예시
                    if (errorMessage?.contains("specific keyword") == true) {
                        Dlog.e("alex SocketError 특정 키워드를 포함하는 오류입니다.")
                    }
                    return@on
                }
            }
            Dlog.e("alex SocketError Unknown connection error")
        }

        //모두 받음
        socket.on("joinRoom") {
            Dlog.e("alex 조인 됬음")
        }

        //모두 받음
        socket.on("sendMessages") {
            Dlog.e("alex 샌드 메시지 ??")
        }

        //요청 받음
        socket.on("responseMessage") {
            setFirebaseAnalyticsMultiValue("ChatSocketSendMessageReceiveServer", mapOf("chatRoomId" to url, "userId" to profile.userId))
            // The first event argument is turned into a string, parsed as SendChatReceiveBody and
            // handed to the listener.
            val respond = it[0].toString()
            Dlog.e("alex 내가 보낸 채팅 응답 = $respond")
            Gson().fromJson(respond, SendChatReceiveBody::class.java).let {
                Dlog.e("alex 응답에 ${it.regTime} ${it.timestamp}")
                listener.sendMessageRespond(it)
            }
        }


        //모두 받음
        socket.on("receiveMessage") {
            Dlog.e("alex 소켓에서 받은 채팅 값 = ${it[0]}")
            // The Chat is tagged by comparing user ids. For example, a userId of 12 against an own
            // profile userId of 7 becomes CHAT_TYPE, while an equal userId becomes CHAT_TYPE_ME.
            listener.getMessage(
                Gson().fromJson(it[0].toString(), Chat::class.java)
                    .apply { type = if (userId != profile.userId) Chat.CHAT_TYPE else Chat.CHAT_TYPE_ME }
            )
        }

        //내가 보낸 채팅에 대한 응답 값
        socket.on("messageRead") {
        }

        //상대방이 나에게 보낸 채팅 값들에 대한 읽음 처리에 대한 결과 값
        socket.on("messageReadUpdate") {
        }

        //모두 받음
        socket.on("previousMessages") {
            val respond = it[0].toString()
            // TypeToken keeps the ArrayList<Chat> element type for Gson. map is used only for the
            // side effect of apply, which tags each Chat in place before the whole list goes to
            // beforeMessage.
            Gson().fromJson<ArrayList<Chat>>(respond,
                object : TypeToken<ArrayList<Chat>>() {}.type)
                .also {
                    it.map { it.apply { type = if (userId != profile.userId) Chat.CHAT_TYPE else Chat.CHAT_TYPE_ME } }
                    listener.beforeMessage(it)
                }

        }

        socket.on("exception") { list ->
            list.forEach {
                Dlog.e("alex $it")
            }
        }

        // This handler is registered alongside the earlier empty messageRead handler. The emitter
        // calls every registered handler, and only this one notifies the listener.
        socket.on("messageRead") {
            Dlog.e("alex 리드 되었습니다")
            listener.readMessageReceive()
        }
    }

    @Throws(JSONException::class)
    fun joinRoom(roomId: Int) {
        // Stored before emitting, so currentRoomID holds the requested room even without a server
        // reply; the joinRoom event handler only logs.
        currentRoomID = roomId
        JSONObject().apply {
            put("roomId", roomId)
        }.also {
            Dlog.e("alex 테스트 입니다만 == $it ${socket.isActive}")
            socket.emit("joinRoom", it)
        }
    }

    fun leave() {
        currentRoomID = -1
        // The guard makes leave callable before init has ever run.
        if (this::socket.isInitialized) {
            socket.disconnect()
        }
    }

    fun sendMessage(chatId: Int, message: String, unitId: Int) {
        JSONObject().apply {
            put("chatId", chatId)
            put("message", message)
            // The client clock time in milliseconds is sent with each message.
            put("timestamp", System.currentTimeMillis())
            put("unitId", unitId)
        }.also {
            socket.emit("sendMessage", it)
        }
        setFirebaseAnalyticsMultiValue("ChatSocketSendMessage", mapOf("chatRoomId" to initUrl, "userId" to profile.userId))
    }

    fun readMessage(lastMessageId: Int, chatId: Int) {
        JSONObject().apply {
            put("lastMessageId", lastMessageId)
            put("chatId", chatId)
        }.also {
            socket.emit("readMessage", it)
        }
    }

    /**
     * Returns false before init; otherwise returns the socket's isActive flag.
     */
    fun checkConnect() = if (this::socket.isInitialized) this.socket.isActive else false

}
