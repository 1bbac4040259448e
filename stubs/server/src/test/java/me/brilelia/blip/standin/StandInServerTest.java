package me.brilelia.blip.standin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.junit.Test;

public class StandInServerTest extends StandInHttp {
    @Test public void signUpLogInAndSession() throws IOException {
        JsonArray init = call("GET", "/static/init.json", null, null).getAsJsonArray("data");
        assertTrue(init.size() > 0);
        JsonObject login = call("POST", "/users/sessions?method=OAuth",
                "{\"providerId\":2,\"providerUserId\":\"k-1\",\"accessToken\":\"a\",\"refreshToken\":\"b\",\"countryCode\":\"KR\",\"languageCode\":\"ko\"}", null);
        assertEquals(0, login.getAsJsonObject("data").getAsJsonObject("user").get("regState").getAsInt());
        String cookie = lastCookie + "; Path=/"; // the app sends the stored header back verbatim
        String id = login.getAsJsonObject("data").getAsJsonObject("user").get("id").getAsString();
        assertTrue(call("GET", "/favoriteArtistUnits/1/nickname?nickname=Mina", null, cookie).getAsJsonObject("data").get("isValid").getAsBoolean());
        call("POST", "/users/" + id + "/registration",
                "{\"agreements\":{},\"favoriteArtistUnit\":[{\"unitId\":2,\"memberIds\":[201],\"nickname\":\"Mina\"}],\"gender\":\"F\",\"birthYear\":2001}", cookie);
        JsonObject me = call("GET", "/users/me", null, cookie).getAsJsonObject("data");
        assertEquals(100, me.get("regState").getAsInt());
        assertEquals("Mina", me.get("nickname").getAsString());
        assertEquals(2, call("GET", "/favoriteArtistUnits", null, cookie).getAsJsonArray("data").get(0).getAsJsonObject().get("unitId").getAsInt());
        assertEquals(1, call("GET", "/favoriteArtistUnits/2/context", null, cookie).getAsJsonObject("data").getAsJsonArray("members").size());
        // logging in again with the same account finds the same user; the nickname is now taken for others
        call("POST", "/users/sessions?method=OAuth", "{\"providerId\":2,\"providerUserId\":\"k-1\"}", null);
        assertEquals(id, call("GET", "/users/me", null, lastCookie).getAsJsonObject("data").get("id").getAsString());
        member("g-2", "Other");
        call("DELETE", "/users/sessions", null, cookie);
        call("GET", "/users/me", null, cookie);
        assertEquals(401, status);
    }

    @Test public void fanLogIsStoredAndReadBack() throws IOException {
        String cookie = member("g-1", "Writer");
        JsonObject log = call("POST", "/artistUnits/1/fanLogs", "{\"contents\":\"Saw the stage today\",\"images\":[],\"metadata\":\"\","
                + "\"isAllDay\":false,\"displayTime\":\"2025-03-01T10:00:00.000Z\",\"accessLevel\":0}", cookie).getAsJsonObject("data");
        long id = log.get("id").getAsLong();
        assertEquals("Saw the stage today", call("GET", "/artistUnits/1/fanLogs/" + id, null, cookie).getAsJsonObject("data").get("contents").getAsString());
        assertEquals(1, call("GET", "/artistUnits/1/fanLogs?startTime=2025-03-01T00:00:00.000Z&endTime=2025-03-02T00:00:00.000Z", null, cookie)
                .getAsJsonArray("data").size());
        assertEquals(0, call("GET", "/artistUnits/1/fanLogs?startTime=2025-04-01T00:00:00.000Z&endTime=2025-04-02T00:00:00.000Z", null, cookie)
                .getAsJsonArray("data").size());
        String other = member("g-3", "Reader");
        assertEquals(1, call("POST", "/artistUnits/1/fanLogs/" + id + "/likes", null, other).getAsJsonObject("data").get("likeCount").getAsInt());
        assertEquals(1, call("GET", "/artistUnits/1/timeline", null, other).getAsJsonArray("data").get(0).getAsJsonObject().get("likeCount").getAsInt());
        assertEquals(1, call("GET", "/artistUnits/1/fanLogs/search?keyword=stage", null, other).getAsJsonArray("data").size());
        assertTrue(call("GET", "/users/me/notifications/newNotificationArrival?unitId=1", null, cookie).getAsJsonObject("data").get("result").getAsBoolean());
        call("DELETE", "/artistUnits/1/fanLogs/" + id, null, other);
        assertEquals(403, status);
        call("DELETE", "/artistUnits/1/fanLogs/" + id, null, cookie);
        call("GET", "/artistUnits/1/fanLogs/" + id, null, cookie);
        assertEquals(404, status);
    }

    @Test public void topicPollCountsAnswers() throws IOException {
        String cookie = member("g-4", "Asker");
        JsonObject made = call("POST", "/artistUnits/1/topics", "{\"type\":20,\"artistIds\":[101],\"title\":\"Best song?\","
                + "\"options\":[\"One\",\"Two\"],\"allowsMultipleSelection\":false,\"duration\":86400}", cookie).getAsJsonObject("data");
        long id = made.getAsJsonObject("topic").getAsJsonObject("item").get("topicId").getAsLong();
        String voter = member("g-5", "Voter");
        call("POST", "/artistUnits/1/topics/" + id + "/answers", "{\"type\":20,\"optionIds\":[2]}", voter);
        JsonObject topic = call("GET", "/artistUnits/1/topics/" + id, null, voter).getAsJsonObject("data");
        assertEquals(20, topic.get("type").getAsInt());
        JsonObject result = topic.getAsJsonObject("item").getAsJsonObject("result");
        assertEquals(1, result.get("totalRespondents").getAsInt());
        assertEquals(1, result.getAsJsonArray("respondents").get(1).getAsInt());
        assertEquals(1, call("GET", "/artistUnits/1/topics?type=20&orderBy=new", null, voter).getAsJsonArray("data").size());
    }

    @Test public void commentsAndRepliesAreCounted() throws IOException {
        String cookie = member("g-6", "Poster");
        long id = call("POST", "/artistUnits/1/fanLogs", "{\"contents\":\"hello\",\"images\":[],\"displayTime\":\"2025-03-01T10:00:00.000Z\"}", cookie)
                .getAsJsonObject("data").get("id").getAsLong();
        String other = member("g-7", "Replier");
        JsonObject c = call("POST", "/artistUnits/1/fanLogs/" + id + "/comments", "{\"comment\":\"nice\",\"taggedUserId\":\"\"}", other)
                .getAsJsonObject("data").getAsJsonObject("comment");
        long cid = c.get("commentId").getAsLong();
        call("POST", "/artistUnits/1/fanLogs/" + id + "/comments", "{\"comment\":\"thanks\",\"parentId\":" + cid + "}", cookie);
        call("POST", "/artistUnits/1/fanLogs/" + id + "/comments/" + cid + "/likes", null, cookie);
        JsonObject top = call("GET", "/artistUnits/1/fanLogs/" + id + "/comments?orderBy=new", null, cookie).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("nice", top.get("message").getAsString());
        assertEquals(1, top.get("childCount").getAsInt());
        assertEquals(1, top.get("likeCount").getAsInt());
        assertEquals("thanks", call("GET", "/artistUnits/1/fanLogs/" + id + "/comments/" + cid + "/children", null, cookie)
                .getAsJsonArray("data").get(0).getAsJsonObject().get("message").getAsString());
        assertEquals(2, call("GET", "/artistUnits/1/fanLogs/" + id, null, cookie).getAsJsonObject("data").get("commentCount").getAsInt());
    }

    @Test public void pagingFollowsNextPath() throws IOException {
        server.state.itemsPerPage = 10;
        String cookie = member("g-8", "Many");
        for (int i = 0; i < 25; i++) {
            call("POST", "/artistUnits/1/fanLogs", "{\"contents\":\"log " + i + "\",\"images\":[],\"displayTime\":\"2025-03-01T10:00:00.000Z\"}", cookie);
        }
        int seen = 0, pages = 0;
        String path = "/artistUnits/1/timeline";
        while (path != null) {
            JsonObject page = call("GET", path, null, cookie);
            seen += page.getAsJsonArray("data").size();
            pages++;
            JsonElement next = page.getAsJsonObject("paging").get("nextPath");
            path = next == null || next.isJsonNull() ? null : next.getAsString();
        }
        assertEquals(25, seen);
        assertEquals(3, pages);
    }

    @Test public void uploadKeepsBytes() throws IOException {
        String cookie = member("g-9", "Uploader");
        JsonObject slot = call("POST", "/upload/uploadRequest", "{\"mimeType\":\"image/png\",\"fileName\":\"a.png\"}", cookie).getAsJsonObject("data");
        byte[] bytes = {1, 2, 3, 4};
        Request put = new Request.Builder().url(slot.get("uploadPath").getAsString())
                .put(RequestBody.create(bytes, MediaType.get("image/png"))).build();
        try (Response r = http.newCall(put).execute()) { assertEquals(200, r.code()); }
        call("PATCH", "/upload/files/" + slot.get("fileId").getAsString(), "{\"status\":\"1\"}", cookie);
        assertEquals(200, status);
        try (Response r = http.newCall(new Request.Builder().url(server.url("/files/" + slot.get("fileId").getAsString())).build()).execute()) {
            assertArrayEquals(bytes, r.body().bytes());
        }
    }

    /** A socket.io client at the frame level: Engine.IO 4 packets over the websocket at /ws. */
    private WebSocket socket(String cookie, BlockingQueue<String> frames) {
        Request req = new Request.Builder().url(server.url("/ws/?EIO=4&transport=websocket")).header("Cookie", cookie).build();
        return http.newWebSocket(req, new WebSocketListener() {
            @Override public void onMessage(WebSocket ws, String text) { frames.add(text); }
        });
    }

    private static String next(BlockingQueue<String> frames, String prefix) throws InterruptedException {
        for (String f = frames.poll(5, TimeUnit.SECONDS); f != null; f = frames.poll(5, TimeUnit.SECONDS)) {
            if (f.startsWith(prefix)) return f;
        }
        throw new AssertionError("no frame " + prefix);
    }

    @Test public void chatMessagesGoThroughTheSocket() throws Exception {
        String a = member("g-10", "Sender");
        String b = member("g-11", "Receiver");
        String bId = call("GET", "/users/me", null, b).getAsJsonObject("data").get("id").getAsString();
        int chatId = call("POST", "/api/chat/request", "{\"unitId\":1,\"userIds\":[\"" + bId + "\"],\"message\":\"hi\"}", a)
                .getAsJsonObject("data").get("chatId").getAsInt();
        call("PUT", "/api/chat/response/" + chatId, "{\"state\":1}", b);
        BlockingQueue<String> fa = new LinkedBlockingQueue<>(), fb = new LinkedBlockingQueue<>();
        WebSocket wa = socket(a, fa), wb = socket(b, fb);
        String ns = "/chat/" + chatId;
        next(fa, "0{");
        next(fb, "0{");
        wa.send("40" + ns + ",");
        wb.send("40" + ns + ",");
        next(fa, "40" + ns);
        next(fb, "40" + ns);
        wa.send("42" + ns + ",[\"sendMessage\",{\"chatId\":" + chatId + ",\"message\":\"hello\",\"timestamp\":1,\"unitId\":1}]");
        assertTrue(next(fa, "42" + ns).contains("responseMessage"));
        assertTrue(next(fb, "42" + ns).contains("\"message\":\"hello\""));
        JsonObject room = call("GET", "/api/chat?unitId=1", null, b).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(2, room.get("unreadCount").getAsInt());
        wa.close(1000, null);
        wb.close(1000, null);
    }
}
