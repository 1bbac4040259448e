package me.brilelia.blip.standin;

import static me.brilelia.blip.standin.Json.iso;
import static me.brilelia.blip.standin.Json.m;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import me.brilelia.blip.standin.State.ChatMessage;
import me.brilelia.blip.standin.State.ChatRoom;
import me.brilelia.blip.standin.State.User;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The chat's socket.io server (Engine.IO 4 / Socket.IO 5 over websocket, engine path /ws). Each
 * room is its own namespace "/chat/{chatId}"; "/chat/0" is the room list. Client events:
 * joinRoom, sendMessage, readMessage; server events: previousMessages, responseMessage,
 * receiveMessage, messageRead, messageReadUpdate, chatListUpdate, exception.
 */
final class SocketIo {
    private static final ScheduledExecutorService PINGS = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "socket.io pings");
        t.setDaemon(true);
        return t;
    });

    private final State state;
    private final List<Conn> conns = new CopyOnWriteArrayList<>();

    SocketIo(State state) { this.state = state; }

    private final class Conn {
        final String sid = UUID.randomUUID().toString();
        final String cookie;
        final List<String> namespaces = new CopyOnWriteArrayList<>();
        WebSocket ws;
        java.util.concurrent.ScheduledFuture<?> pings;
        Conn(String cookie) { this.cookie = cookie; }

        User user() {
            if (cookie == null) return null;
            for (String part : cookie.split(",")) {
                String kv = part.trim().split(";")[0];
                if (kv.startsWith(State.COOKIE + "=")) {
                    User u = state.sessions.get(kv.substring(State.COOKIE.length() + 1));
                    if (u != null) return u;
                }
            }
            return null;
        }

        void emit(String ns, String event, Object data) {
            String prefix = ns.equals("/") ? "" : ns + ",";
            ws.send("42" + prefix + StandInServer.GSON.toJson(List.of(event, data)));
        }
    }

    MockResponse upgrade(RecordedRequest rr) {
        String cookies = String.join(",", rr.getHeaders().values("Cookie"));
        Conn c = new Conn(cookies);
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override public void onOpen(WebSocket ws, Response response) {
                c.ws = ws;
                conns.add(c);
                ws.send("0" + StandInServer.GSON.toJson(m("sid", c.sid, "upgrades", List.of(), "pingInterval", 20000,
                        "pingTimeout", 20000, "maxPayload", 1000000)));
                // Pings go out every 20 seconds, but no pong is ever awaited. An Engine.IO server
                // closes a connection whose pong doesn't arrive within pingTimeout, while this
                // stub keeps a silent client open.
                c.pings = PINGS.scheduleAtFixedRate(() -> ws.send("2"), 20, 20, TimeUnit.SECONDS);
            }
            @Override public void onMessage(WebSocket ws, String text) {
                synchronized (state) {
                    onPacket(c, text);
                }
            }
            @Override public void onClosing(WebSocket ws, int code, String reason) {
                conns.remove(c);
                c.pings.cancel(false);
                ws.close(1000, null);
            }
            @Override public void onFailure(WebSocket ws, Throwable t, Response response) {
                conns.remove(c);
                if (c.pings != null) c.pings.cancel(false);
            }
        });
    }

    private void onPacket(Conn c, String text) {
        if (text.equals("2")) { c.ws.send("3"); return; }
        // Engine.IO packets other than a message or a ping are dropped here. A client's close
        // packet "1" therefore leaves the socket open in this stub, where an Engine.IO server
        // would close the connection.
        if (!text.startsWith("4") || text.length() < 2) return;
        char type = text.charAt(1);
        String rest = text.substring(2);
        String ns = "/";
        if (rest.startsWith("/")) {
            int comma = rest.indexOf(',');
            ns = comma < 0 ? rest : rest.substring(0, comma);
            rest = comma < 0 ? "" : rest.substring(comma + 1);
        }
        if (type == '0') {
            if (c.user() == null) {
                c.ws.send("44" + (ns.equals("/") ? "" : ns + ",") + StandInServer.GSON.toJson(m("message", "login required")));
                return;
            }
            c.namespaces.add(ns);
            // The namespace socket's id is the connection's sid with the namespace appended. A
            // Socket.IO server instead gives each namespace socket its own new id.
            c.ws.send("40" + (ns.equals("/") ? "" : ns + ",") + StandInServer.GSON.toJson(m("sid", c.sid + ns)));
        } else if (type == '1') {
            c.namespaces.remove(ns);
        } else if (type == '2') {
            int i = 0;
            while (i < rest.length() && Character.isDigit(rest.charAt(i))) i++;
            JsonArray args = JsonParser.parseString(rest.substring(i)).getAsJsonArray();
            JsonObject data = args.size() > 1 && args.get(1).isJsonObject() ? args.get(1).getAsJsonObject() : new JsonObject();
            onEvent(c, ns, args.get(0).getAsString(), data);
        }
    }

    private void onEvent(Conn c, String ns, String event, JsonObject data) {
        User me = c.user();
        int chatId = Json.num(data, "chatId", Json.num(data, "roomId", nsChat(ns)));
        ChatRoom room = state.chats.get(chatId);
        if (me == null || room == null || !room.userIds.contains(me.id)) {
            c.emit(ns, "exception", m("message", "no chat " + chatId));
            return;
        }
        switch (event) {
            case "joinRoom":
                c.emit(ns, "previousMessages", room.messages.stream().skip(Math.max(0, room.messages.size() - 30))
                        .map(x -> Views.chat(x, room, me.id)).collect(Collectors.toList()));
                break;
            case "sendMessage": {
                String text = Json.str(data, "message", "");
                if (room.status <= 0 || text.isBlank()) {
                    c.emit(ns, "exception", m("message", room.status <= 0 ? "chat closed" : "empty message"));
                    return;
                }
                ChatMessage msg = post(state, room, me.id, text);
                c.emit(ns, "responseMessage", m("chatId", room.id, "messageId", msg.id, "type", 200, "regTime", iso(msg.created),
                        "timestamp", data.has("timestamp") ? data.get("timestamp").getAsLong() : 0L));
                for (Conn o : conns) {
                    User ou = o.user();
                    if (o == c || ou == null || !room.userIds.contains(ou.id)) continue;
                    if (o.namespaces.contains(ns)) o.emit(ns, "receiveMessage", Views.chat(msg, room, ou.id));
                    if (o.namespaces.contains("/chat/0")) o.emit("/chat/0", "chatListUpdate", m("chat", Views.chatRoom(state, room, ou)));
                }
                break;
            }
            case "readMessage": {
                int last = Json.num(data, "lastMessageId", room.messages.isEmpty() ? 0 : room.messages.get(room.messages.size() - 1).id);
                room.lastRead.merge(me.id, last, Math::max);
                Map<String, Object> read = m("chatId", room.id, "lastMessageId", last, "userId", me.id);
                c.emit(ns, "messageRead", read);
                for (Conn o : conns) if (o != c && o.namespaces.contains(ns)) o.emit(ns, "messageReadUpdate", read);
                break;
            }
            default:
                c.emit(ns, "exception", m("message", "unknown event " + event));
        }
    }

    private static int nsChat(String ns) {
        try { return Integer.parseInt(ns.substring(ns.lastIndexOf('/') + 1)); } catch (RuntimeException e) { return 0; }
    }

    /** Stores a message in a room; the sender has read up to it. */
    static ChatMessage post(State s, ChatRoom room, String userId, String text) {
        int id = room.messages.isEmpty() ? 1 : room.messages.get(room.messages.size() - 1).id + 1;
        ChatMessage msg = new ChatMessage(id, room.id, room.unitId, userId, text, s.now());
        room.messages.add(msg);
        room.lastRead.put(userId, id);
        return msg;
    }

    List<String> connected() {
        List<String> out = new ArrayList<>();
        conns.forEach(c -> out.addAll(c.namespaces));
        return out;
    }
}
