package me.brilelia.blip.standin;

import static me.brilelia.blip.standin.Json.iso;
import static me.brilelia.blip.standin.Json.m;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import me.brilelia.blip.standin.StandInServer.ApiError;
import me.brilelia.blip.standin.StandInServer.Bare;
import me.brilelia.blip.standin.StandInServer.Req;
import me.brilelia.blip.standin.StandInServer.Router;
import me.brilelia.blip.standin.State.ChatMessage;
import me.brilelia.blip.standin.State.ChatRoom;
import me.brilelia.blip.standin.State.Content;
import me.brilelia.blip.standin.State.QuestDef;
import me.brilelia.blip.standin.State.Schedule;
import me.brilelia.blip.standin.State.User;
import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/**
 * Schedules, profiles and follows, uploads and files, chat REST, payment, customer support,
 * grill threads, shares, translation, challenges and badges, and the plain answers for the analysis log, the
 * offerwall SDK host, third-party APIs and web pages.
 */
final class MoreRoutes {
    private MoreRoutes() {}

    /** A 1x1 grey PNG, served for a file id the server does not hold. */
    static final byte[] PLACEHOLDER_PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGNoAAAAggCBd81ytgAAAABJRU5ErkJggg==");

    static void register(Router r, State s) {
        schedules(r, s);
        people(r, s);
        files(r, s);
        chat(r, s);
        grill(r, s);
        misc(r, s);
        plain(r, s);
        youtube(r, s);
    }

    private static void schedules(Router r, State s) {
        String b = "artistUnits/{unitId}/schedules";
        r.get(b + "/{id}", q -> Views.schedule(s, schedule(s, q), q.viewer(), true));
        r.post(b + "/{id}/likes", q -> scheduleLike(s, q, true));
        r.delete(b + "/{id}/likes", q -> scheduleLike(s, q, false));
        r.get(b + "/{id}/likeUsers", q -> {
            Schedule sc = schedule(s, q);
            return q.page(new ArrayList<>(sc.likes), u -> Views.profile(s, u, q.viewer(), sc.unitId));
        });
        r.get(b + "/hot", q -> StartRoutes.schedulesBetween(s, q.pi("unitId"), s.now(), null).stream()
                .sorted(Comparator.comparingInt((Schedule x) -> -x.likes.size())).limit(10)
                .map(x -> Views.schedule(s, x, q.viewer(), false)).collect(Collectors.toList()));
        r.get(b + "/search", q -> {
            String k = q.q("keyword") == null ? "" : q.q("keyword").toLowerCase(Locale.ROOT);
            return q.page(StartRoutes.schedulesBetween(s, q.pi("unitId"), null, null).stream()
                    .filter(x -> (x.title + " " + x.message).toLowerCase(Locale.ROOT).contains(k)).collect(Collectors.toList()),
                    x -> Views.schedule(s, x, q.viewer(), false));
        });
        r.post(b + "/suggestions", q -> {
            User me = q.me();
            JsonObject w = q.body();
            Schedule sc = new Schedule(s.nextId(), q.pi("unitId"));
            sc.title = Json.str(w, "title", "");
            sc.message = Json.str(w, "message", "");
            sc.allDay = Json.bool(w, "isAllday");
            sc.start = Json.time(Json.str(w, "startTime", ""));
            sc.end = Json.time(Json.str(w, "endTime", ""));
            if (sc.title.isBlank() || sc.start == null) throw new ApiError(400, "title and start time needed");
            if (sc.end == null || sc.end.isBefore(sc.start)) sc.end = sc.start;
            sc.memberIds = Json.ints(w, "members");
            sc.location = Json.str(w, "locationName", "");
            sc.imageIds.addAll(Json.fileIds(w, "images"));
            sc.suggestedBy = me.id;
            s.schedules.put(sc.id, sc);
            long mine = s.schedules.values().stream().filter(x -> me.id.equals(x.suggestedBy)).count();
            return m("result", 1, "resultMessage", "Suggestion " + mine + " received");
        });
        r.post(b + "/suggestions/{id}", q -> {
            JsonObject rep = q.body().deepCopy();
            rep.addProperty("scheduleId", schedule(s, q).id);
            s.reports.add(rep);
            return m("message", "reported");
        });
        r.get("/" + b + "/daily", q -> {
            Instant day = s.now().truncatedTo(ChronoUnit.DAYS);
            return StartRoutes.schedulesBetween(s, q.pi("unitId"), day, day.plus(Duration.ofDays(1))).stream()
                    .filter(x -> q.q("dailyScheduleType") == null || q.qi("dailyScheduleType", 0) == 0 || x.typeId == q.qi("dailyScheduleType", 0))
                    .map(x -> Views.schedule(s, x, q.viewer(), false)).collect(Collectors.toList());
        });
        r.get("/" + b + "/daily/cover", q -> {
            Content c = s.list("fanLogs", q.pi("unitId"), q.viewer()).stream().filter(x -> ContentRoutes.isPublic(x)
                    && !Json.fileIds(x.body, "images").isEmpty()).findFirst().orElse(null);
            return c == null ? m("image", Views.image(s, "cover"), "author", Views.profile(s, null, null, q.pi("unitId")))
                    : m("image", Views.image(s, Json.fileIds(c.body, "images").get(0)), "author", Views.profile(s, c.authorId, q.viewer(), c.unitId));
        });
    }

    private static Schedule schedule(State s, Req q) {
        Schedule sc = s.schedules.get(q.pl("id"));
        if (sc == null || sc.unitId != q.pi("unitId")) throw new ApiError(404, "no schedule");
        return sc;
    }

    private static Object scheduleLike(State s, Req q, boolean on) {
        User me = q.me();
        Schedule sc = schedule(s, q);
        if (on) sc.likes.add(me.id); else sc.likes.remove(me.id);
        return m("contentId", sc.id, "likeCount", sc.likes.size(), "myLikeState", on ? 1 : 0);
    }

    private static void people(Router r, State s) {
        String f = "artistUnits/{unitId}/follow";
        r.post(f + "/{userId}", q -> {
            User me = q.me();
            User other = s.user(q.p("userId"));
            if (other == me) throw new ApiError(409, "cannot follow yourself");
            if (me.following(q.pi("unitId")).add(other.id)) {
                s.notify(other.id, q.pi("unitId"), 4, "Follow", Views.profile(s, me.id, null, q.pi("unitId")).get("nickname") + " follows you",
                        m("type", "openFanLog", "params", m("unitId", q.pi("unitId"), "userId", me.id)));
            }
            return m("message", "following");
        });
        r.delete(f + "/{userId}", q -> {
            q.me().following(q.pi("unitId")).remove(q.p("userId"));
            return m("message", "unfollowed");
        });
        r.get(f + "/{userId}/follower", q -> followers(s, q, q.p("userId")));
        r.get(f + "/{userId}/following", q -> followings(s, q, q.p("userId")));
        r.get(f + "/me/follower", q -> followers(s, q, q.me().id));
        r.get(f + "/me/following", q -> followings(s, q, q.me().id));
        r.get(f + "/{userId}/recommendation", q -> recommend(s, q, s.user(q.p("userId"))).stream()
                .map(u -> Views.profile(s, u.id, q.viewer(), q.pi("unitId"))).collect(Collectors.toList()));
        r.get(f + "/me/recommendation", q -> {
            User me = q.me();
            int unitId = q.pi("unitId");
            return recommend(s, q, me).stream().map(u -> m("userProfile", Views.profile(s, u.id, me, unitId),
                    "fanLogs", s.list("fanLogs", unitId, me).stream().filter(c -> u.id.equals(c.authorId) && ContentRoutes.isPublic(c)).limit(3)
                            .map(c -> Views.fanLog(s, c, me, false)).collect(Collectors.toList()))).collect(Collectors.toList());
        });
        String fu = "favoriteArtistUnits/{unitId}";
        r.post(fu + "/users/{userId}/block", q -> {
            User me = q.me();
            me.blocks(q.pi("unitId")).add(s.user(q.p("userId")).id);
            me.following(q.pi("unitId")).remove(q.p("userId"));
            return m("message", "blocked");
        });
        r.delete(fu + "/users/{userId}/block", q -> {
            q.me().blocks(q.pi("unitId")).remove(q.p("userId"));
            return m("message", "unblocked");
        });
        r.get(fu + "/users/me/blocks", q -> {
            User me = q.me();
            return q.page(new ArrayList<>(me.blocks(q.pi("unitId"))), u -> Views.profile(s, u, me, q.pi("unitId")));
        });
        r.post(fu + "/users/{userId}/report", q -> {
            JsonObject rep = q.body().deepCopy();
            rep.addProperty("userId", s.user(q.p("userId")).id);
            s.reports.add(rep);
            return m("message", "reported");
        });
        r.get(fu + "/search", q -> {
            String k = q.q("keyword") == null ? "" : q.q("keyword").toLowerCase(Locale.ROOT);
            int unitId = q.pi("unitId");
            List<User> found = s.users.values().stream().filter(u -> u.favs.containsKey(unitId)
                    && u.favs.get(unitId).nickname.toLowerCase(Locale.ROOT).contains(k)).collect(Collectors.toList());
            return q.page(found, u -> Views.profile(s, u.id, q.viewer(), unitId));
        });
        r.get(fu + "/my", q -> Views.profileData(s, q.me(), q.me(), q.pi("unitId")));
        r.get(fu + "/my/{userId}", q -> Views.profileData(s, s.user(q.p("userId")), q.viewer(), q.pi("unitId")));
        r.get(fu + "/my/{userId}/profile", q -> Views.profileData(s, s.user(q.p("userId")), q.viewer(), q.pi("unitId")));
        r.get("shares/profiles/{idHash}", q -> {
            User u = s.users.values().stream().filter(x -> StartRoutes.inviteCode(x).equalsIgnoreCase(q.p("idHash"))).findFirst()
                    .orElseThrow(() -> new ApiError(404, "no profile"));
            return Views.profileData(s, u, q.viewer(), u.favs.isEmpty() ? 0 : u.favs.keySet().iterator().next());
        });
        r.put(fu + "/template", q -> {
            State.Fav fav = StartRoutes.fav(q.me(), q.pi("unitId"));
            fav.templateId = q.i("templateId");
            fav.skinId = q.i("skinId");
            return m("message", "saved");
        });
        r.put(fu + "/stanningProfile", q -> {
            User me = q.me();
            State.Fav fav = StartRoutes.fav(me, q.pi("unitId"));
            JsonObject b = q.body();
            if (b.has("stanningDate")) fav.stanningDate = Json.str(b, "stanningDate", null);
            if (b.has("memberIds")) fav.memberIds = Json.ints(b, "memberIds");
            if (b.has("introduction")) me.introduction = Json.str(b, "introduction", "");
            return m("message", "saved");
        });
        r.put("/" + fu + "/stanningArtist", q -> {
            State.Fav fav = StartRoutes.fav(q.me(), q.pi("unitId"));
            fav.firstArtistId = q.i("firstArtistId");
            fav.secondArtistId = q.body().has("secondArtistId") && !q.body().get("secondArtistId").isJsonNull() ? q.i("secondArtistId") : null;
            return m("message", "saved");
        });
        r.put("/" + fu + "/stanningDate", q -> {
            State.Fav fav = StartRoutes.fav(q.me(), q.pi("unitId"));
            fav.stanningDate = q.s("stanningDate");
            fav.stanningAlbum = q.s("stanningAlbum");
            return m("message", "saved");
        });
        r.post("/v3/profile/{unitId}", q -> {
            User me = q.me();
            State.Fav fav = StartRoutes.fav(me, q.pi("unitId"));
            JsonObject b = q.body();
            String nick = Json.str(b, "nickname", "").trim();
            if (!nick.isEmpty()) fav.nickname = nick;
            if (b.has("imageFileId") && !b.get("imageFileId").isJsonNull()) me.imageFileId = Json.str(b, "imageFileId", null);
            if (b.has("introduction") && !b.get("introduction").isJsonNull()) me.introduction = Json.str(b, "introduction", "");
            if (b.has("firstArtistId") && !b.get("firstArtistId").isJsonNull()) fav.firstArtistId = Json.num(b, "firstArtistId", 0);
            return Views.profileData(s, me, me, fav.unitId);
        });
        Map<String, List<Map<String, Object>>> highlights = new java.util.HashMap<>();
        r.get("/v3/profile/{unitId}/highlights", q -> m("highlights", highlights.getOrDefault(q.me().id + ":" + q.p("unitId"), List.of())));
        r.get("/v3/profile/{unitId}/highlights/user/{userId}", q -> m("highlights", highlights.getOrDefault(q.p("userId") + ":" + q.p("unitId"), List.of())));
        r.post("/v3/profile/{unitId}/highlights", q -> {
            JsonObject b = q.body();
            Map<String, Object> h = m("id", s.nextId(), "title", Json.str(b, "title", ""), "image", Views.image(s, Json.str(b, "imageFileId", "")),
                    "contents", StandInServer.GSON.fromJson(Json.arr(b, "contents"), List.class), "type", 130);
            highlights.computeIfAbsent(q.me().id + ":" + q.p("unitId"), k -> new ArrayList<>()).add(h);
            return h;
        });
        r.delete("/v3/profile/{unitId}/highlights/{highlightId}", q -> {
            List<Map<String, Object>> list = highlights.getOrDefault(q.me().id + ":" + q.p("unitId"), new ArrayList<>());
            if (!list.removeIf(h -> h.get("id").equals(q.pl("highlightId")))) throw new ApiError(404, "no highlight");
            return m("message", "deleted");
        });
    }

    private static Object followers(State s, Req q, String userId) {
        int unitId = q.pi("unitId");
        return q.page(s.users.values().stream().filter(u -> u.following(unitId).contains(userId)).map(u -> u.id).collect(Collectors.toList()),
                u -> Views.profile(s, u, q.viewer(), unitId));
    }

    private static Object followings(State s, Req q, String userId) {
        int unitId = q.pi("unitId");
        return q.page(new ArrayList<>(s.user(userId).following(unitId)), u -> Views.profile(s, u, q.viewer(), unitId));
    }

    private static List<User> recommend(State s, Req q, User of) {
        int unitId = q.pi("unitId");
        return s.users.values().stream().filter(u -> u != of && u.favs.containsKey(unitId) && !of.following(unitId).contains(u.id)
                && !of.blocks(unitId).contains(u.id)).limit(10).collect(Collectors.toList());
    }

    private static void files(Router r, State s) {
        r.post("uploadRequest", q -> {
            q.me();
            String mime = q.s("mimeType").isEmpty() ? "application/octet-stream" : q.s("mimeType");
            State.Upload up = s.newUpload(mime);
            up.metadata = q.body();
            return m("uploadPath", q.abs("/storage/" + up.fileId), "fileId", up.fileId);
        });
        r.put("storage/{fileId}", q -> {
            State.Upload up = s.files.get(q.p("fileId"));
            if (up == null) throw new ApiError(404, "no upload slot");
            String type = q.header("Content-Type");
            up.bytes = type != null && type.startsWith("multipart/") ? firstPart(q.bytes, type) : q.bytes;
            if (type != null && !type.startsWith("multipart/")) up.mimeType = type;
            return new MockResponse().setResponseCode(200).setHeader("Cache-Control", "no-store");
        });
        r.patch("files/{fileId}", q -> {
            State.Upload up = s.files.get(q.p("fileId"));
            if (up == null || up.bytes == null) throw new ApiError(404, "file not uploaded");
            up.metadata.add("patch", q.body());
            return m("message", "saved");
        });
        r.post("uploadUrl", q -> {
            q.me();
            State.Upload up = s.newUpload("text/uri-list");
            up.bytes = q.s("url").getBytes(java.nio.charset.StandardCharsets.UTF_8);
            return m("url", q.s("url"), "fileId", up.fileId);
        });
        r.get("files/{fileId}", q -> {
            State.Upload up = s.files.get(q.p("fileId"));
            boolean have = up != null && up.bytes != null;
            return new MockResponse().setResponseCode(200).setHeader("Cache-Control", "no-store")
                    .setHeader("Content-Type", have ? up.mimeType : "image/png")
                    .setBody(new Buffer().write(have ? up.bytes : PLACEHOLDER_PNG));
        });
    }

    /** The bytes of the first part of a multipart body. */
    static byte[] firstPart(byte[] body, String contentType) {
        String text = new String(body, java.nio.charset.StandardCharsets.ISO_8859_1);
        String boundary = "--" + contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        int start = text.indexOf("\r\n\r\n", text.indexOf(boundary));
        int end = text.indexOf("\r\n" + boundary, start);
        if (start < 0 || end < 0) return body;
        return java.util.Arrays.copyOfRange(body, start + 4, end);
    }

    private static void chat(Router r, State s) {
        r.get("/api/chat", q -> {
            User me = q.me();
            int unitId = q.qi("unitId", 0);
            // Each room's userChats holds every member's entry, so a request (states 2 and 3) is listed to the one it asks, who
            // answers it there (ChatActivity shows the accept bar for such a room); its requester has the room once it is accepted.
            return s.chats.values().stream().filter(c -> c.unitId == unitId && c.userIds.contains(me.id) && c.status > 0
                    && !(c.status == 2 && me.id.equals(c.requesterId)))
                    .sorted(Comparator.comparing((ChatRoom c) -> c.messages.isEmpty() ? c.created : c.messages.get(c.messages.size() - 1).created).reversed())
                    .map(c -> Views.chatRoom(s, c, me)).collect(Collectors.toList());
        });
        r.get("/artistUnits/{unitId}/chat/users", q -> {
            User me = q.me();
            int unitId = q.pi("unitId");
            return m("profiles", me.following(unitId).stream().map(u -> Views.profile(s, u, me, unitId)).collect(Collectors.toList()));
        });
        r.get("/api/chat/hasUnread", q -> {
            User me = q.me();
            return s.chats.values().stream().anyMatch(c -> c.unitId == q.qi("unitId", 0) && c.userIds.contains(me.id)
                    && c.messages.stream().anyMatch(x -> !x.userId.equals(me.id) && x.id > c.lastRead.getOrDefault(me.id, 0)));
        });
        r.get("/api/chat/user", q -> {
            User me = q.me();
            int unitId = q.qi("unitId", 0);
            String other = q.q("userId");
            ChatRoom room = s.chats.values().stream().filter(c -> c.unitId == unitId && c.status > 0
                    && c.userIds.contains(me.id) && c.userIds.contains(other)).findFirst().orElse(null);
            if (room == null) return null;
            Map<String, Object> st = Views.chatState(room, other);
            st.put("userChats", room.userIds.stream().map(u -> Views.chatState(room, u)).collect(Collectors.toList()));
            return st;
        });
        r.get("/api/chat/previousMessages", q -> {
            User me = q.me();
            ChatRoom room = room(s, q.qi("chatId", 0), me);
            int before = q.qi("messageId", Integer.MAX_VALUE);
            List<ChatMessage> older = room.messages.stream().filter(x -> x.id < before).collect(Collectors.toList());
            return older.subList(Math.max(0, older.size() - 30), older.size()).stream()
                    .map(x -> Views.chat(x, room, me.id)).collect(Collectors.toList());
        });
        r.post("/api/chat/request", q -> {
            User me = q.me();
            JsonObject b = q.body();
            List<String> ids = new ArrayList<>(List.of(me.id));
            for (JsonElement e : Json.arr(b, "userIds")) if (!ids.contains(e.getAsString())) ids.add(s.user(e.getAsString()).id);
            if (ids.size() < 2) throw new ApiError(400, "nobody to chat with");
            ChatRoom room = new ChatRoom(s.chats.size() + 1, Json.num(b, "unitId", 0), ids, me.id, s.now());
            room.status = 2;
            s.chats.put(room.id, room);
            String text = Json.str(b, "message", "");
            if (!text.isBlank()) SocketIo.post(s, room, me.id, text);
            for (String u : ids.subList(1, ids.size())) s.notify(u, room.unitId, 6, "Chat", "New chat request",
                    m("type", "openChatDetail", "params", m("unitId", room.unitId, "chatId", room.id)));
            return Views.chatState(room, me.id);
        });
        r.delete("/api/chat/request/{chatId}", q -> {
            User me = q.me();
            ChatRoom room = room(s, q.pi("chatId"), me);
            if (!me.id.equals(room.requesterId)) throw new ApiError(403, "not your request");
            room.status = -1;
            return Views.chatState(room, me.id);
        });
        r.put("/api/chat/response/{chatId}", q -> {
            User me = q.me();
            ChatRoom room = room(s, q.pi("chatId"), me);
            int state = q.i("state");
            room.status = state == 1 || state == 3 ? 1 : -1;
            return Views.chatState(room, me.id);
        });
        r.put("/api/chat/exit/{chatId}", q -> {
            User me = q.me();
            ChatRoom room = room(s, q.pi("chatId"), me);
            room.status = 0;
            return Views.chatState(room, me.id);
        });
        r.post("/artistUnits/{unitId}/chat/{chatId}/message/{messageId}/reports", q -> {
            JsonObject rep = q.body().deepCopy();
            rep.addProperty("chatId", room(s, q.pi("chatId"), q.me()).id);
            rep.addProperty("messageId", q.pi("messageId"));
            s.reports.add(rep);
            return m("message", "reported");
        });
    }

    static ChatRoom room(State s, int chatId, User me) {
        ChatRoom room = s.chats.get(chatId);
        if (room == null || !room.userIds.contains(me.id)) throw new ApiError(404, "no chat " + chatId);
        return room;
    }

    private static void grill(Router r, State s) {
        String b = "artistUnits/{unitId}/thread";
        r.get(b, q -> s.list("thread", q.pi("unitId"), q.viewer()).stream().map(c -> Views.thread(s, c, q.viewer())).collect(Collectors.toList()));
        r.get(b + "/badKeywords", q -> m("keywords", List.of()));
        r.get(b + "/{threadId}", q -> Views.thread(s, s.content("thread", q.pl("threadId")), q.viewer()));
        r.get(b + "/{threadId}/message", q -> {
            long thread = s.content("thread", q.pl("threadId")).id;
            long after = q.q("after") == null ? -1 : Long.parseLong(q.q("after"));
            List<Content> msgs = s.list("message", q.pi("unitId"), q.viewer()).stream()
                    .filter(c -> Json.num(c.body, "threadId", 0) == thread && c.id > after).collect(Collectors.toList());
            // a poll (?after=<id>) answers the oldest page of the newer messages, so the next poll goes on from there
            if (after >= 0) msgs = msgs.subList(Math.max(0, msgs.size() - q.qi("size", s.itemsPerPage)), msgs.size());
            List<Object> out = q.page(msgs, c -> Views.grillMessage(s, c, q.viewer()));
            // the thread pages older messages through previousPath and polls newer ones through nextPath
            @SuppressWarnings("unchecked") Map<String, Object> pg = (Map<String, Object>) q.paging;
            pg.put("previousPath", after >= 0 ? null : pg.get("nextPath"));
            pg.put("nextPath", q.url.encodedPath() + "?after=" + (msgs.isEmpty() ? Math.max(after, 0) : msgs.get(0).id));
            return out;
        });
        r.post(b + "/{threadId}/message", q -> {
            User me = q.me();
            Content thread = s.content("thread", q.pl("threadId"));
            JsonObject body = q.body().deepCopy();
            if (Json.str(body, "message", "").isBlank() && Json.arr(body, "images").size() == 0) throw new ApiError(400, "empty message");
            body.addProperty("threadId", thread.id);
            if (body.has("originalMessage") && body.get("originalMessage").isJsonObject()) {
                body.addProperty("originalMessageId", Json.num(body.getAsJsonObject("originalMessage"), "id", 0));
            }
            Content c = new Content(s.nextId(), "message", thread.unitId, me.id, body, s.now());
            s.contents.put(c.id, c);
            return m("grillComment", Views.grillMessage(s, c, me), "message", "created");
        });
        r.post(b + "/{threadId}/message/{messageId}/reports", q -> {
            JsonObject rep = q.body().deepCopy();
            rep.addProperty("messageId", s.content("message", q.pl("messageId")).id);
            s.reports.add(rep);
            return m("message", "reported");
        });
    }

    private static void misc(Router r, State s) {
        // payment: the app's billing client reports a purchase, the server records it on the user
        r.post("payment/subscribeAndroid", q -> {
            User me = q.me();
            JsonObject n = q.body().has("payload") ? q.body().getAsJsonObject("payload").getAsJsonObject("subscriptionNotification") : null;
            String token = Json.str(n, "purchaseToken", "");
            if (token.isEmpty()) return m("isPurchased", false);
            me.subscriptions.add(m("productId", Json.str(n, "subscriptionId", ""), "platform", "android",
                    "startTime", iso(s.now()), "endTime", iso(s.now().plus(Duration.ofDays(30)))));
            return m("isPurchased", true);
        });
        r.post("payment/subscribeTrial", q -> {
            User me = q.me();
            if (me.subscriptions.stream().anyMatch(x -> "trial".equals(x.get("platform")))) throw new ApiError(409, "trial already used");
            me.subscriptions.add(m("productId", "trial", "platform", "trial", "startTime", iso(s.now()),
                    "endTime", iso(s.now().plus(Duration.ofDays(7)))));
            return m("message", "trial started");
        });
        r.post("users/token", q -> m("accountToken", q.me().accountToken));
        r.get("goods/blip/list/{unitId}", q -> List.of());

        // customer support
        List<Map<String, Object>> notices = List.of(
                m("id", 1L, "category", "Notice", "categoryKey", "notice", "title", "Welcome", "titleTranslate", "",
                        "content", "Welcome to the app.", "regTime", iso(Instant.parse("2024-01-01T00:00:00Z")), "contents", List.of()));
        r.get("customer/notices", q -> q.page(notices, x -> x));
        r.get("customer/notices/new", q -> m("hasNew", false, "id", 1));
        r.get("customer/notices/{id}", q -> notices.stream().filter(x -> x.get("id").equals(q.pl("id"))).findFirst()
                .orElseThrow(() -> new ApiError(404, "no notice")));
        List<Map<String, Object>> faqs = List.of(m("id", 1, "categoryId", 1, "title", "How do I write a fan log?",
                "content", "Open the fan log tab and tap write."), m("id", 2, "categoryId", 2, "title", "How do I follow a fan?",
                "content", "Open their profile and tap follow."));
        r.get("customer/faqs", q -> q.page(faqs, x -> x));
        r.get("customer/faqs/categories", q -> List.of(m("id", 1, "categoryId", 1, "name", "Writing"), m("id", 2, "categoryId", 2, "name", "Friends")));
        r.get("customer/faqs/{categoryId}", q -> q.page(faqs.stream().filter(x -> x.get("categoryId").equals(q.pi("categoryId")))
                .collect(Collectors.toList()), x -> x));
        r.post("customer/inquiry", q -> {
            JsonObject b = q.body().deepCopy();
            User v = q.viewer();
            if (v != null) b.addProperty("userId", v.id);
            s.inquiries.add(b);
            return m("message", "received");
        });
        r.post("artistUnits/suggestion", q -> {
            s.artistSuggestions.add(q.body());
            return m("message", "received");
        });
        r.post("favoriteArtistUnits/{unitId}/artists/{artistId}/suggestion", q -> {
            s.reports.add(q.body());
            return m("message", "received");
        });

        // shares and translation
        r.get("shares", q -> {
            String tail = q.q("contentId") != null ? "c/" + q.q("type") + "/" + q.q("contentId")
                    : "p/" + StartRoutes.inviteCode(s.user(q.q("userId")));
            return m("url", q.abs("/share/" + tail));
        });
        r.post("translation/{namespace}", q -> {
            List<Object> out = new ArrayList<>();
            for (JsonElement e : Json.arr(q.body(), "texts")) {
                JsonObject t = e.getAsJsonObject();
                out.add(m("contentId", Json.num(t, "contentId", 0), "text", Json.str(t, "text", ""), "namespace", q.pi("namespace")));
            }
            return out;
        });
        r.post("translation/{namespace}/detail", q -> texts(q.body()));
        r.post("translation", q -> texts(q.body()));

        // quests, challenges, events
        r.get("/artistUnits/{unitId}/quest/hasQuest", q -> m("hasQuest", false));
        r.get("/v3/challenges", q -> s.challenges.stream().filter(ch -> ch.unitId == q.qi("unitId", 0))
                .map(ch -> Views.challenge(s, ch, q.viewer())).collect(Collectors.toList()));
        for (String p : List.of("/common/challenges/{id}", "/v3/challenges/{id}/info", "/v3/challenges/{id}/fanLogs")) {
            r.get(p, q -> {
                State.Challenge ch = challenge(s, q.pi("id"));
                if (p.endsWith("/info")) return Views.challenge(s, ch, q.viewer());
                if (!p.endsWith("/fanLogs")) return m("challenge", Views.challenge(s, ch, q.viewer()));
                // day counts from 0 (the app's day tabs send day - 1); without it, every day
                int day = q.qi("day", -1);
                List<Content> logs = s.challengeLogs(ch).stream().filter(c -> ContentRoutes.isPublic(c) && (day < 0 || ch.dayOf(c.created) - 1 == day))
                        .collect(Collectors.toList());
                java.util.Collections.reverse(logs);
                return q.page(logs, c -> Views.fanLog(s, c, q.viewer(), true));
            });
        }
        r.get("v3/photo-card/{unitId}/events", q -> m("list", List.of()));
        r.get("v3/album/{unitId}", q -> m("albums", List.of()));
        r.get("/v3/user-badge/{unitId}", q -> m("badges", Views.badges(s, q.me().id, s.unit(q.pi("unitId")).id, q.abs("/files/"))));
        r.get("/v3/user-badge/{unitId}/user/{userId}", q -> m("badges", Views.badges(s, s.user(q.p("userId")).id, s.unit(q.pi("unitId")).id, q.abs("/files/"))));
        r.get("/v3/user-badge/{unitId}/detail/{namespace}", q -> {
            Map<String, Object> badge = Views.badge(s, q.me().id, s.unit(q.pi("unitId")).id, q.pi("namespace"), q.abs("/files/"));
            if (badge == null) throw new ApiError(404, "no badge");
            return m("badge", badge);
        });
        r.get("favoriteArtistUnits/{unitId}/artists/badges", q -> Views.artistBadges(s, q.pi("unitId"), q.abs("/files/")));
        r.get("favoriteArtistUnits/{unitId}/artists/{artistId}/badges", q -> Views.artistBadges(s, q.pi("unitId"), q.abs("/files/")));
        r.get("artistUnits/{unitId}/lab", q -> m("musicRankings", Views.musicRankings(s, s.unit(q.pi("unitId")).id),
                "musicVideos", Views.musicVideos(s, q.pi("unitId")), "snsFollowers", List.of(),
                "exceeds", Views.exceeds(s, q.pi("unitId")), "keywords", Views.keywords(s, q.pi("unitId")), "keywordsTime", iso(s.now())));
        r.put("/v3/link/action", q -> {
            s.analysisEvents.add(q.body());
            return m("message", "recorded");
        });
        r.post("common/youtubeApiLog", q -> {
            s.analysisEvents.add(q.body());
            return m("message", "recorded");
        });
        r.get("common/challenges", q -> m("challenges", s.challenges.stream().map(ch -> Views.challenge(s, ch, q.viewer())).collect(Collectors.toList())));
        votes(r, s);
        for (String c : List.of("worldviews", "designs", "tracks")) {
            r.get("conference/" + c, q -> List.of());
            r.post("conference/" + c, q -> {
                s.reports.add(q.body());
                return m("message", "received");
            });
        }
        r.get("artistUnits/{unitId}/lab/exceeds", q -> q.page(Views.exceeds(s, s.unit(q.pi("unitId")).id), x -> x));
        r.get("artistUnits/{unitId}/lab/musicVideos", q -> Views.musicVideos(s, s.unit(q.pi("unitId")).id));
        // The key is a fixed placeholder string, not one the YouTube Data API would accept.
        r.get("common/youtubeApiKey", q -> m("key", "placeholder-youtube-key"));
    }

    static State.Challenge challenge(State s, int id) {
        return s.challenges.stream().filter(ch -> ch.id == id).findFirst().orElseThrow(() -> new ApiError(404, "no challenge " + id));
    }

    /** The vote page: candidates from the units' schedules, and a signed-in user's vote counted for each chosen candidate. */
    private static void votes(Router r, State s) {
        r.get("event/vote", q -> s.votes.values().stream().map(v -> {
            Schedule sc = s.schedules.get(v.scheduleId);
            State.Unit u = s.unit(v.unitId);
            return m("id", v.id, "category", v.category, "unitId", v.unitId, "scheduleId", v.scheduleId,
                    "name", Views.names(u.id, u.name), "image", null, "title", sc == null ? "" : sc.title,
                    "isCheck", q.viewer() != null && State.seoulDay(s.now()).equals(v.votedOn.get(q.viewer().id)));
        }).collect(Collectors.toList()));
        r.post("event/vote", q -> {
            User me = q.me();
            JsonObject b = q.body();
            int category = Json.num(b, "category", 0);
            List<State.VoteCandidate> chosen = new ArrayList<>();
            for (JsonElement e : Json.arr(b, "items")) {
                State.VoteCandidate v = s.votes.get(e.getAsLong());
                if (v == null || v.category != category) throw new ApiError(404, "no vote candidate " + e);
                chosen.add(v);
            }
            chosen.forEach(v -> {
                v.count++;
                v.votedOn.put(me.id, State.seoulDay(s.now()));
            });
            return m("message", "voted");
        });
    }

    /** YouTube search and statistics through the app's own API, answered from the seeded videos. */
    private static void youtube(Router r, State s) {
        r.get("common/youtubeList", q -> {
            String word = q.q("searchWord") == null ? "" : q.q("searchWord").toLowerCase(Locale.ROOT);
            List<Object> items = new ArrayList<>();
            for (State.Video v : s.videos) {
                // A video matches when the search word contains its id or its title contains the
                // word, so an empty word lists every seeded video, whereas YouTube's search.list
                // ranks results by relevance across all of YouTube.
                if (!word.contains(v.id.toLowerCase(Locale.ROOT)) && !v.title.toLowerCase(Locale.ROOT).contains(word)) continue;
                Map<String, Object> thumbs = new java.util.LinkedHashMap<>();
                for (String[] t : new String[][]{{"default", "120", "90"}, {"medium", "320", "180"}, {"high", "480", "360"}}) {
                    thumbs.put(t[0], m("url", q.abs("/files/yt-" + v.id + "-" + t[0]), "width", Integer.parseInt(t[1]), "height", Integer.parseInt(t[2])));
                }
                items.add(m("kind", "youtube#searchResult", "etag", "e-" + v.id, "id", m("kind", "youtube#video", "videoId", v.id),
                        "snippet", m("publishedAt", iso(v.published), "channelId", "ch-" + v.channel.hashCode(), "title", v.title,
                                "description", v.title + " on " + v.channel, "thumbnails", thumbs, "channelTitle", v.channel,
                                "liveBroadcastContent", "none")));
            }
            return m("items", items);
        });
        r.get("common/youtubeStatistics", q -> {
            List<String> ids = List.of(String.valueOf(q.q("id")).split(","));
            // The statistics hold only viewCount, given as a string, while YouTube's videos.list
            // also reports likeCount and commentCount.
            List<Object> items = s.videos.stream().filter(v -> ids.contains(v.id)).map(v -> m("kind", "youtube#video", "etag", "e-" + v.id, "id", v.id,
                    "snippet", m("title", v.title, "channelTitle", v.channel, "description", v.title + " on " + v.channel),
                    "contentDetails", m("duration", v.duration, "dimension", "2d", "definition", "hd", "caption", "false",
                            "licensedContent", "true", "projection", "rectangular"),
                    "statistics", m("viewCount", String.valueOf(v.views)))).collect(Collectors.toList());
            return m("kind", "youtube#videoListResponse", "etag", "list", "pageInfo", m("totalResults", items.size(), "resultsPerPage", items.size()), "items", items);
        });
    }

    private static List<String> texts(JsonObject b) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : Json.arr(b, "texts")) out.add(e.isJsonPrimitive() ? e.getAsString() : Json.str(e.getAsJsonObject(), "text", ""));
        return out;
    }

    /** Hosts that are not the app's own API: each answers plainly and records what it is sent. */
    private static void plain(Router r, State s) {
        r.post("analysis/event-log", q -> {
            s.analysisEvents.add(q.body());
            return true;
        });
        r.post("/session/init", q -> new Bare(m("sessionKey", Integer.toHexString(q.body().toString().hashCode()), "isChildMedia", false)));
        StandInServer.Handler offerwall = q -> new Bare(m("mediaId", Json.num(q.body(), "mediaId", 0), "monetized", false,
                "usingDraririaManaged", false, "units", List.of()));
        r.get("/gofferwall/gofferwall-unit/{adUnitId}", offerwall);
        r.get("/gofferwall/gofferwall-unit/{adUnitId}/{networkId}", offerwall);
        r.get("/gofferwall/v2/gofferwall-media", q -> new Bare(m("mediaId", 0, "monetized", false, "usingDraririaManaged", false, "networks", Map.of())));
        r.post("/analytics/v2/report", q -> {
            s.offerwallReports.add(q.body());
            return new Bare(m("result", "ok"));
        });
        // Any code is accepted and turned into a token derived from its hash, with an empty
        // refresh_token, whereas Google's token endpoint rejects a code it did not issue.
        r.post("google/oauth/token", q -> new Bare(m("access_token", "standin-" + Integer.toHexString(q.s("code").hashCode()),
                "expires_in", 3600, "scope", "openid", "token_type", "Bearer", "refresh_token", "")));
        r.post("google/vision/v1/images:annotate", q -> {
            List<Object> responses = new ArrayList<>();
            // Each request gets an empty response object, so no labels or text come back, unlike
            // Cloud Vision, which fills in the features a request asks for.
            Json.arr(q.body(), "requests").forEach(x -> responses.add(m()));
            return new Bare(m("responses", responses));
        });
        // The answer is always an empty translations list whatever is sent, whereas Cloud
        // Translation v2 returns one translation for each input text.
        r.post("google/translate/language/translate/v2", q -> m("translations", List.of()));
        r.post("hook/services/{a}/{b}/{c}", q -> new Bare("ok"));
        for (String p : List.of("web/{a}", "web/{a}/{b}", "web/{a}/{b}/{c}", "share/{a}", "share/{a}/{b}", "share/{a}/{b}/{c}")) {
            r.get(p, q -> page(q.path, List.of()));
        }
        // the pages the app opens in its web views: a radar item, an artist board link, the user's bling and the point ranking
        r.get("web/radar/{id}", q -> {
            Content c = s.content("radarContents", q.pl("id"));
            return page(Json.str(c.body, "title", ""), List.of(Json.str(c.body, "content", "")));
        });
        r.get("web/artist/{unitId}/{k}", q -> {
            Map<String, Object> link = s.unitLinks.getOrDefault(q.pi("unitId"), List.of()).stream()
                    .filter(l -> q.path.equals("/" + l.get("path"))).findFirst().orElseThrow(() -> new ApiError(404, "no link"));
            return page((String) link.get("name"), s.unitInfo.get(q.pi("unitId")).stream().flatMap(g -> ((List<?>) g.get("items")).stream())
                    .map(i -> ((Map<?, ?>) i).get("key") + ": " + ((Map<?, ?>) i).get("value")).collect(Collectors.toList()));
        });
        // points are stored by "userId:unitId"
        r.get("web/market/bling", q -> {
            User me = q.me();
            List<String> lines = s.userQuests.values().stream().filter(uq -> uq.userId.equals(me.id) && uq.state == 2)
                    .map(uq -> s.quests.get(uq.questId)).map(d -> s.unit(d.unitId).name + ", " + d.name + ": +" + d.point + " bling")
                    .collect(Collectors.toList());
            s.questPoints.forEach((k, v) -> {
                if (k.startsWith(me.id + ":")) lines.add(s.unit(Integer.parseInt(k.split(":")[1])).name + ": " + v + " bling in all");
            });
            return page("Bling history", lines);
        });
        // the play tab's bling guide and market show the user's bling and stars for each followed unit
        r.get("web/bling", q -> page("Bling", blingLines(s, q.me())));
        r.get("web/market/point", q -> page("Bling market", blingLines(s, q.me())));
        r.get("web/cheering", q -> {
            User me = q.me();
            List<String> lines = new ArrayList<>();
            s.cheerings.stream().filter(c -> me.favs.containsKey(c.unitId)).forEach(c -> lines.add(s.unit(c.unitId).name + ", " + c.message + ": "
                    + c.likes.size() + (c.likes.size() == 1 ? " like" : " likes") + (c.likes.contains(me.id) ? ", yours among them" : "")));
            return page("Cheering board", lines);
        });
        // the web quest's page: the user's web quests of the day, their reward and state, and the bling so far
        r.get("web/bling/quiz", q -> {
            User me = q.me();
            List<String> lines = new ArrayList<>();
            for (int unitId : me.favs.keySet()) {
                s.userQuests(me, unitId).stream().filter(uq -> s.quests.get(uq.questId).link.contains("/web/bling/quiz")).forEach(uq -> {
                    QuestDef d = s.quests.get(uq.questId);
                    lines.add(s.unit(unitId).name + ", " + d.name + ": +" + d.point + " bling, " + (uq.state == 0 ? "in progress" : uq.state == 4 ? "not started" : "done"));
                });
            }
            lines.addAll(blingLines(s, me));
            return page("Bling quiz", lines);
        });
        r.get("web/rank", q -> {
            List<String> lines = new ArrayList<>();
            s.questPoints.entrySet().stream().filter(e -> s.users.containsKey(e.getKey().split(":")[0]))
                    .sorted(Map.Entry.<String, Integer>comparingByValue().reversed()).forEach(e -> {
                        String[] k = e.getKey().split(":");
                        lines.add((lines.size() + 1) + ". " + s.users.get(k[0]).nickname + " (" + s.unit(Integer.parseInt(k[1])).name + "): " + e.getValue());
                    });
            return page("Rank", lines);
        });
    }

    private static List<String> blingLines(State s, User me) {
        List<String> lines = new ArrayList<>();
        for (int unitId : me.favs.keySet()) {
            String key = me.id + ":" + unitId;
            lines.add(s.unit(unitId).name + ": " + s.questPoints.getOrDefault(key, 0) + " bling, " + s.questStars.getOrDefault(key, 0) + " stars");
        }
        return lines;
    }

    /** A plain HTML page: a heading and one paragraph a line. */
    private static MockResponse page(String title, List<String> lines) {
        StringBuilder body = new StringBuilder("<html><body><h1>" + title.replace("<", "") + "</h1>");
        for (String line : lines) body.append("<p>").append(line.replace("<", "")).append("</p>");
        return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setHeader("Cache-Control", "no-store")
                .setBody(body.append("</body></html>").toString());
    }

}
