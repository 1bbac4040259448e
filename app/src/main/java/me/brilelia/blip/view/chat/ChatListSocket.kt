/*
 * Keeps one process-wide socket.io connection that pushes chat list changes to a registered
 * listener. init builds an OkHttp client and opens a websocket-only connection on path /ws. The
 * client adds the session header, logs bodies only in debug, handles cookies and uses the shared
 * cache. Each "chatListUpdate" event is parsed into a ChatRoom and handed to listener, so
 * setChatListener must run before any such event arrives. leave, or a "shutdown" event from the
 * server, disconnects.
 */
package me.brilelia.blip.view.chat

import com.google.gson.Gson
import com.orhanobut.hawk.Hawk
import io.socket.client.IO
import io.socket.client.Socket
import me.brilelia.blip.model.ChatRoom
import me.brilelia.blip.network.CookiesInterceptor
import me.brilelia.blip.network.MainService
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.view.base.BaseApplication
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONObject

object ChatListSocket {

    /**
     * Set only by init, and each init call replaces the reference without disconnecting the
     * earlier socket.
     */
    lateinit var socket: Socket
    lateinit var listener: SocketRoomListener

    fun leave() {
        // Guards against leave being called before init, which would otherwise throw on the
        // lateinit property.
        if (::socket.isInitialized) {
            socket.disconnect()
        }
    }

    fun setChatListener(listener: SocketRoomListener) {
        ChatListSocket.listener = listener
    }

    fun init(url: String) {
        val gson = OkHttpClient.Builder().apply {
            this.addInterceptor {
                val requestBuilder = it.request().newBuilder()
                // The value is read from Hawk on each request, so a session ID saved after init is
                // still sent.
                requestBuilder.addHeader("X-BLIP-APP-SESSION-ID", Hawk.get("sessionId", ""))
                // Rebuilds the request with its original method and body, so only the header
                // changes.
                val request = requestBuilder.method(it.request().method, it.request().body).build()
                return@addInterceptor it.proceed(request)
            }
            val interceptor = HttpLoggingInterceptor()
            if (BaseApplication.debug) {
                interceptor.level = HttpLoggingInterceptor.Level.BODY
            } else {
                interceptor.level = HttpLoggingInterceptor.Level.NONE
            }
            // Added after the header interceptor, so the logged request already carries the
            // session header.
            this.interceptors().add(interceptor)
            this.interceptors().add(CookiesInterceptor(false))
            this.cache(MainService.Factory.getCache(BaseApplication.instance.baseContext))
        }.build()

        val options = IO.Options().apply {
            // Websocket only, so the client never falls back to HTTP long-polling.
            transports = arrayOf("websocket")
            callFactory = gson
            webSocketFactory = gson
            path = "/ws"
        }

        socket = IO.socket(url, options)
        socket.apply {
            connect()

            on("shutdown") {
                socket.disconnect()
            }

            on("chatListUpdate") {
                // Expects a JSONObject holding a nested "chat" object; any other payload throws
                // inside this handler.
                val chat = it[0] as JSONObject
                val newChat = Gson().fromJson(chat.getJSONObject("chat").toString(), ChatRoom::class.java)
                ChatListSocket.listener.updateChatRoom(newChat)
            }

            on(Socket.EVENT_CONNECT_ERROR) {
                // Connection errors are only logged and printed; no retry or listener callback
                // happens here.
                if (it.isNotEmpty() && it[0] is Throwable) {
                    val throwable = it[0] as Throwable
                    val errorMessage = throwable.message
                    Dlog.e("jordan 챗 리스트 디스코넥 error: $errorMessage")
                    throwable.printStackTrace()

                    if (errorMessage?.contains("specific keyword") == true) {
                        Dlog.e("jordan SocketError 특정 키워드를 포함하는 오류입니다.")
                    }
                } else {
                    Dlog.e("jordan SocketError Unknown connection error")
                }
            }
        }
    }
}
