package me.brilelia.blip.standin;

import static me.brilelia.blip.standin.Json.iso;
import static me.brilelia.blip.standin.Json.m;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import me.brilelia.blip.standin.StandInServer.ApiError;
import me.brilelia.blip.standin.StandInServer.Bare;
import me.brilelia.blip.standin.StandInServer.Req;
import me.brilelia.blip.standin.StandInServer.Router;
import me.brilelia.blip.standin.State.Fav;
import me.brilelia.blip.standin.State.Schedule;
import me.brilelia.blip.standin.State.Unit;
import me.brilelia.blip.standin.State.User;

/** Start-path routes: static init JSON, login and sign-up, common lookups, artist units, notifications, cheering, today. */
final class StartRoutes {
    private StartRoutes() {}

    /** Names of the radar items' sources, by the app's source number (a news site, social posts, videos). */
    private static final Map<Integer, String> CHANNELS = Map.of(3, "News", 53, "Social", 6, "Video");

    static void register(Router r, State s) {
        Map<String, String> smsCodes = s.smsCodes;
        String apiKey = UUID.randomUUID().toString();

        // ---- static JSON, built from the state ----
        r.get("static/init.json", q -> new Bare(List.of(m("id", 1,
                "constraints", m("osVersion", m("min", 0, "max", 1000), "appVersion", m("min", 0, "max", Integer.MAX_VALUE)),
                "lastVersion", m("name", "1.0.0", "code", "1"), "complexMessage", s.initNotice, "interval", 0,
                "action", s.initNotice == null ? null : m("type", "confirm"), "quitAfterDismiss", false))));
        r.get("static/artistNames.json", q -> new Bare(s.units.values().stream().map(u -> m("unitId", u.id, "artistId", u.id,
                "blipName", u.name, "names", Views.names(u.id, u.name),
                "members", u.members.stream().map(x -> Views.member(u, x)).collect(Collectors.toList()), "image", null))
                .collect(Collectors.toList())));
        r.get("static/eventInviteFriend.json", q -> new Bare(m("winners", List.of())));
        r.get("static/payment.json", q -> new Bare(m("status", List.of())));

        // ---- login, session, sign-up ----
        r.post("users/sessions", q -> {
            JsonObject b = q.body();
            boolean apple = "Apple".equalsIgnoreCase(q.q("method")) || b.has("identityToken");
            int provider = apple ? 101 : Json.num(b, "providerId", 0);
            String account = apple ? Json.str(b, "identityToken", "") : Json.str(b, "providerUserId", "");
            if (account.isEmpty() || provider == 0) throw new ApiError(400, "provider account missing");
            String sms = Json.str(b, "verificationCode", "");
            if (!sms.isEmpty() && !sms.equals(smsCodes.get(account))) throw new ApiError(409, "wrong verification code");
            User u = s.login(provider, account, Json.str(b, "countryCode", ""), Json.str(b, "languageCode", ""));
            String token = s.openSession(u);
            return StandInServer.json(200, m("data", m("user", Views.loginData(u)), "paging", null, "quest", null))
                    .setHeader("Set-Cookie", State.COOKIE + "=" + token + "; Path=/; HttpOnly");
        });
        r.delete("users/sessions", q -> {
            s.closeSessions(q.me());
            return StandInServer.json(200, m("data", m("message", "logged out")))
                    .setHeader("Set-Cookie", State.COOKIE + "=; Path=/; Max-Age=0");
        });
        r.get("users/me", q -> Views.loginData(q.me()));
        r.post("users/{userId}/registration", q -> {
            User u = q.me();
            if (!u.id.equals(q.p("userId"))) throw new ApiError(403, "not your account");
            JsonObject b = q.body();
            String invitation = Json.str(b, "invitationCode", "");
            User invitedBy = invitation.isEmpty() ? null : s.users.values().stream().filter(x -> inviteCode(x).equalsIgnoreCase(invitation))
                    .findFirst().orElseThrow(() -> new ApiError(404, "unknown invitation code"));
            for (JsonElement e : Json.arr(b, "favoriteArtistUnit")) addFav(s, u, e.getAsJsonObject());
            if (u.favs.isEmpty()) throw new ApiError(400, "choose an artist unit");
            if (b.has("gender") && !b.get("gender").isJsonNull()) u.gender = Json.str(b, "gender", "");
            u.birthYear = Json.num(b, "birthYear", u.birthYear);
            u.nickname = u.favs.values().iterator().next().nickname;
            u.regState = 100;
            String inviter = invitedBy != null ? invitedBy.id : Json.str(b, "inviteUserId", "");
            s.notify(inviter, Json.num(b, "inviteUnitId", 0), 9, "Invitation", u.nickname + " joined with your invitation",
                    m("type", "openInvitation", "params", m("unitId", Json.num(b, "inviteUnitId", 0))));
            s.revision++;
            return m("userId", u.id, "message", "registered");
        });
        r.delete("users/{userId}", q -> {
            User u = q.me();
            if (!u.id.equals(q.p("userId"))) throw new ApiError(403, "not your account");
            s.closeSessions(u);
            s.users.remove(u.id);
            s.byProvider.values().removeIf(x -> x == u);
            s.reports.add(q.body());
            return m("message", "account deleted");
        });
        r.get("favoriteArtistUnits/{unitId}/nickname", q -> {
            String nick = q.q("nickname") == null ? "" : q.q("nickname").trim();
            User me = q.viewer();
            List<Integer> unitIds = new ArrayList<>(List.of(q.pi("unitId")));
            q.qs("extraUnitId").forEach(x -> unitIds.add(Integer.parseInt(x)));
            if (nick.length() < 2 || nick.length() > 20) return m("isValid", false, "message", "Use 2 to 20 characters");
            boolean taken = s.users.values().stream().anyMatch(u -> u != me && u.favs.values().stream()
                    .anyMatch(f -> unitIds.contains(f.unitId) && f.nickname.equalsIgnoreCase(nick)));
            return m("isValid", !taken, "message", taken ? "This nickname is taken" : "");
        });
        r.post("appSessions", q -> {
            s.appSessions.add(q.body());
            return m("message", "recorded");
        });
        r.post("appSessions/{sessionId}/events", q -> {
            JsonObject b = q.body().deepCopy();
            b.addProperty("sessionId", q.p("sessionId"));
            s.appSessions.add(b);
            return m("message", "recorded");
        });
        r.put("users/localization", q -> {
            User u = q.me();
            u.countryCode = q.s("countryCode");
            u.languageCode = q.s("languageCode");
            return m("countryCode", u.countryCode, "languageCode", u.languageCode);
        });
        r.post("/sms/code", q -> {
            String account = q.s("providerUserId").isEmpty() ? q.s("identityToken") : q.s("providerUserId");
            if (account.isEmpty() && q.viewer() != null) account = q.viewer().id;
            if (q.s("phoneNumber").isBlank() || account.isEmpty()) throw new ApiError(400, "phone number and account needed");
            String code = String.format("%06d", Math.floorMod((q.s("phoneNumber") + account + smsCodes.size()).hashCode(), 1_000_000));
            smsCodes.put(account, code);
            return m("leftCount", Math.max(0, 5 - smsCodes.size()));
        });
        r.put("/sms/verification", q -> {
            String code = q.s("code");
            String account = q.s("providerUserId").isEmpty() && q.viewer() != null ? q.viewer().id : q.s("providerUserId");
            if (code.isEmpty() || !code.equals(smsCodes.get(account))) throw new ApiError(409, "wrong verification code");
            s.verified.add(account);
            if (q.viewer() != null) s.verified.add(q.viewer().id);
            return new Bare(m("data", m("message", "verified")));
        });

        // ---- common lookups ----
        r.get("common/apiKey", q -> m("key", apiKey));
        r.get("common/apiRevision", q -> m("revisions", List.of(m("KEY", "common", "VALUE", s.revision),
                m("KEY", "unit" + q.qi("unitId", 0), "VALUE", s.revision))));
        // The sources the unit's radar items carry; radarContents filters on them.
        r.get("common/contentChannels", q -> s.contents.values().stream().filter(c -> c.kind.equals("radarContents") && c.unitId == q.qi("unitId", 0))
                .map(c -> Json.num(c.body, "source", 1)).distinct().sorted().map(ch -> m("channelId", ch, "namespace", Views.NAMESPACE.get("radarContents"),
                        "name", CHANNELS.get(ch))).collect(Collectors.toList()));
        r.get("common/topicTalkType", q -> List.of(m("type", "free", "name", "Free talk", "icon", "", "image", "", "allowCreation", true),
                m("type", "review", "name", "Review", "icon", "", "image", "", "allowCreation", true)));
        r.get("users/me/limits", q -> m("maxFollowableArtistUnits", 5));
        r.get("favoriteArtistUnits/limit", q -> m("count", q.me().favs.size()));
        r.get("users/me/block", q -> m("limitation", null));
        r.get("popup", q -> s.popup != null ? s.popup : m("image", null, "link", "", "name", "", "startTime", "", "endTime", "", "testerType", 0));
        r.get("banner", q -> List.of());
        r.get("invitation/metadata", q -> m("isShow", true));
        r.get("invitation/code", q -> m("code", inviteCode(q.me())));
        r.get("invitation/code/verification", q -> {
            String code = q.q("code") == null ? "" : q.q("code");
            User inviter = s.users.values().stream().filter(u -> inviteCode(u).equalsIgnoreCase(code)).findFirst().orElse(null);
            if (inviter == null) throw new ApiError(404, "unknown invitation code");
            return new Bare(m("data", m("isValid", true, "userId", inviter.id, "nickname", inviter.nickname)));
        });

        // ---- artist units and subscriptions ----
        r.get("artistUnits", q -> units(s, s.units.values().stream().filter(u -> !u.disabled).collect(Collectors.toList())));
        // The units announced and not open yet: artistUnits/disabled serves them, and the app (MainService) names them the next units too.
        StandInServer.Handler coming = q -> units(s, s.units.values().stream().filter(u -> u.disabled).collect(Collectors.toList()));
        r.get("artistUnits/next", coming);
        r.get("artistUnits/disabled", coming);
        r.get("artistUnits/suggestion/statistics", q -> m("artists", suggestionCounts(s), "infos", List.of(),
                "totalCount", s.users.size(), "endTime", iso(s.now().plus(Duration.ofDays(30)))));
        r.get("artistUnits/suggestion/blackList", q -> {
            String name = q.q("name") == null ? "" : q.q("name");
            boolean exists = s.units.values().stream().anyMatch(u -> u.name.equalsIgnoreCase(name.trim()));
            return m("isValid", !exists && !name.isBlank(), "message", exists ? "Already on the list" : "");
        });
        r.get("favoriteArtistUnits", q -> {
            User me = q.viewer();
            return units(s, me == null ? List.of() : me.favs.keySet().stream().map(s.units::get).collect(Collectors.toList()));
        });
        r.post("favoriteArtistUnits", q -> {
            User me = q.me();
            addFav(s, me, q.body());
            s.revision++;
            return m("message", "added");
        });
        r.delete("favoriteArtistUnits", q -> {
            User me = q.me();
            me.favs.remove(Json.num(q.body(), "unitId", 0));
            s.revision++;
            return m("count", me.favs.size());
        });
        r.get("favoriteArtistUnits/{unitId}/context", q -> Views.context(s, s.unit(q.pi("unitId")), q.me()));
        r.put("favoriteArtistUnits/{unitId}/followings", q -> {
            User me = q.me();
            Fav fav = fav(me, q.pi("unitId"));
            fav.memberIds = Json.ints(q.body(), "members");
            s.revision++;
            return Views.context(s, s.unit(fav.unitId), me);
        });
        r.put("favoriteArtistUnits/initFrames", q -> m("message", "reset"));
        r.get("artistUnits/{unitId}/banners", q -> m("top", List.of(), "middle", List.of(), "bottom", List.of(), "bannerKey", s.revision));
        r.get("artistUnits/{unitId}/quickComments", q -> List.of(m("type", 1, "subtype", 0, "comments", s.unit(q.pi("unitId")).quickComments)));
        r.get("artistUnits/{unitId}/members", q -> {
            Unit u = s.unit(q.pi("unitId"));
            return u.members.stream().map(x -> Views.member(u, x)).collect(Collectors.toList());
        });
        r.get("favoriteArtistUnits/{unitId}/artists/{artistId}", q -> {
            Unit u = s.unit(q.pi("unitId"));
            int artistId = q.pi("artistId");
            long followers = s.users.values().stream().filter(x -> x.favs.containsKey(u.id) && x.favs.get(u.id).memberIds.contains(artistId)).count();
            List<Object> cols = s.list("collections", u.id, q.viewer()).stream().filter(c -> Json.ints(c.body, "artistIds").contains(artistId))
                    .map(c -> Views.collection(s, c, q.viewer())).collect(Collectors.toList());
            List<Object> tmi = s.list("trivia", u.id, q.viewer()).stream().filter(c -> Json.num(c.body, "artistId", 0) == artistId)
                    .map(c -> Views.trivia(s, c, q.viewer())).collect(Collectors.toList());
            List<Object> albums = s.songs.stream().filter(x -> x.unitId == u.id)
                    .map(x -> m("name", x.title, "imageUrl", s.origin + "/files/song" + x.id, "path", s.origin + "/web/mv/" + x.id)).collect(Collectors.toList());
            // the links' pages are served here (web/artist/…), as full URLs for the app's web view
            List<Object> links = s.unitLinks.getOrDefault(u.id, List.of()).stream().map(l -> {
                Map<String, Object> link = new java.util.LinkedHashMap<>(l);
                link.put("path", s.origin + "/" + l.get("path"));
                return (Object) link;
            }).collect(Collectors.toList());
            return m("image", null, "followingCount", followers, "artistInfo", s.unitInfo.getOrDefault(u.id, List.of()),
                    "links", links, "albums", albums, "collections", cols,
                    "badges", List.of(m("title", "Music video milestones", "badgeType", 1, "badges", Views.artistBadges(s, u.id, q.abs("/files/")))),
                    "tmi", tmi, "quotation", List.of());
        });

        // ---- notifications ----
        r.get("users/me/notifications/newNotificationArrival", q -> m("result", q.viewer() != null && q.viewer().newArrival.contains(q.qi("unitId", 0))));
        r.delete("users/me/notifications/newNotificationArrival", q -> {
            q.me().newArrival.remove(q.qi("unitId", 0));
            return m("message", "cleared");
        });
        r.get("users/me/notifications", q -> {
            User me = q.me();
            int unitId = q.qi("unitId", 0);
            List<State.Notification> mine = s.notifications.stream().filter(n -> n.userId.equals(me.id) && (unitId == 0 || n.unitId == unitId))
                    .collect(Collectors.toList());
            java.util.Collections.reverse(mine);
            return q.page(mine, Views::notification);
        });
        r.post("users/me/notifications/{notificationId}/read", q -> {
            User me = q.me();
            s.notifications.stream().filter(n -> n.userId.equals(me.id) && n.id == q.pl("notificationId")).forEach(n -> n.read = true);
            return m("message", "read");
        });
        r.post("users/me/notifications/read", q -> {
            User me = q.me();
            JsonObject b = q.body();
            long transferId = Json.num(b, "transferId", 0);
            int unitId = Json.num(b, "unitId", 0);
            s.notifications.stream().filter(n -> n.userId.equals(me.id) && (transferId == 0 || n.id == transferId)
                    && (unitId == 0 || n.unitId == unitId)).forEach(n -> n.read = true);
            return m("message", "read");
        });
        r.get("/v3/notification/{unitId}/count", q -> {
            User me = q.me();
            int unitId = q.pi("unitId");
            Map<Integer, Long> byUnit = s.notifications.stream().filter(n -> n.userId.equals(me.id) && !n.read)
                    .collect(Collectors.groupingBy(n -> n.unitId, Collectors.counting()));
            long chats = s.chats.values().stream().filter(c -> c.unitId == unitId && c.userIds.contains(me.id))
                    .mapToLong(c -> c.messages.stream().filter(x -> !x.userId.equals(me.id) && x.id > c.lastRead.getOrDefault(me.id, 0)).count()).sum();
            return m("currentNotification", byUnit.getOrDefault(unitId, 0L), "currentChat", chats,
                    "unitNotifications", me.favs.keySet().stream().map(u -> m("unitId", u, "count", byUnit.getOrDefault(u, 0L))).collect(Collectors.toList()));
        });
        r.get("users/me/notificationPreferences/general", q -> m("isEnabled", q.me().notificationsOn, "message", ""));
        r.put("users/me/notificationPreferences/onOff", q -> {
            User me = q.me();
            me.notificationsOn = Json.bool(q.body(), "isEnabled") || Json.bool(q.body(), "isOn");
            return m("message", me.notificationsOn ? "on" : "off");
        });
        r.get("users/me/notificationPreferences/artistUnits/{unitId}", q -> {
            User me = q.me();
            List<Object> cats = new ArrayList<>();
            for (String[] c : new String[][]{{"1", "Schedules", "content"}, {"2", "Comments", "activity"}, {"3", "Likes", "activity"}, {"4", "Follows", "activity"}}) {
                cats.add(m("id", Long.parseLong(c[0]), "name", c[1], "description", c[1] + " of " + s.unit(q.pi("unitId")).name,
                        "isEnabled", me.preferences.getOrDefault(q.p("unitId") + ":" + c[0], true),
                        "section", c[2], "sectionName", c[2].equals("content") ? "Content" : "Activity"));
            }
            return m("unitId", q.pi("unitId"), "preferences", cats);
        });
        r.put("users/me/notificationPreferences/artistUnits/{unitId}/categories/{categoryId}", q -> {
            q.me().preferences.put(q.p("unitId") + ":" + q.p("categoryId"), Json.bool(q.body(), "isEnabled"));
            return m("message", "saved");
        });
        r.post("users/me/pushTokens", q -> {
            User me = q.me();
            String token = q.s("pushToken");
            if (!token.isEmpty() && !me.pushTokens.contains(token)) me.pushTokens.add(token);
            return m("message", "saved");
        });

        // ---- cheering (quest) ----
        r.get("/artistUnits/{unitId}/quest/cheering", q -> {
            int unitId = q.pi("unitId");
            User v = q.viewer();
            List<State.Cheering> all = s.cheerings.stream().filter(c -> c.unitId == unitId).collect(Collectors.toList());
            Object dflt = all.stream().filter(c -> c.userId == null).findFirst().map(c -> cheering(s, c, v)).orElse(m());
            return m("default", dflt, "list", all.stream().filter(c -> c.userId != null).map(c -> cheering(s, c, v)).collect(Collectors.toList()));
        });
        r.post("/artistUnits/{unitId}/quest/cheering/{cheeringId}/likes", q -> cheerLike(s, q, true));
        r.delete("/artistUnits/{unitId}/quest/cheering/{cheeringId}/likes", q -> cheerLike(s, q, false));
        r.post("/artistUnits/{unitId}/quest/cheering/{cheeringId}/reports", q -> {
            s.reports.add(q.body());
            return m("contentId", q.pl("cheeringId"), "message", "reported");
        });

        // ---- today and schedules ----
        r.get("artistUnits/{unitId}/today", q -> {
            int unitId = q.pi("unitId");
            User v = q.viewer();
            Instant day = s.now().truncatedTo(ChronoUnit.DAYS);
            List<Object> today = schedulesBetween(s, unitId, day, day.plus(Duration.ofDays(1))).stream()
                    .map(x -> Views.schedule(s, x, v, false)).collect(Collectors.toList());
            List<Object> logs = s.list("fanLogs", unitId, v).stream().filter(c -> Json.num(c.body, "accessLevel", 0) == 0).limit(10)
                    .map(c -> Views.fanLog(s, c, v, false)).collect(Collectors.toList());
            List<Object> radar = s.list("radarContents", unitId, v).stream().map(c -> Views.radar(s, c, v)).collect(Collectors.toList());
            List<Object> cards = new ArrayList<>();
            cards.add(m("type", 501, "title", "Today", "schedules", today, "totalCount", today.size()));
            cards.add(m("type", 701, "title", "Fan logs", "fanLogs", logs, "totalCount", logs.size()));
            cards.add(m("type", 7, "title", "News", "contents", List.of(m("title", "News", "type", 7, "contents", radar,
                    "nowPage", 1, "totalPage", 1, "titleKey", "news")), "totalCount", radar.size()));
            return List.of(m("title", s.unit(unitId).name, "titleKey", "today", "link", "", "hasSeparator", false, "cards", cards));
        });
        r.get("artistUnits/{unitId}/schedules", q -> {
            int unitId = q.pi("unitId");
            Instant from = Json.time(q.q("startTime")), to = Json.time(q.q("endTime"));
            return q.page(schedulesBetween(s, unitId, from, to), x -> Views.schedule(s, x, q.viewer(), false));
        });
    }

    static List<Schedule> schedulesBetween(State s, int unitId, Instant from, Instant to) {
        return s.schedules.values().stream().filter(x -> x.unitId == unitId && x.suggestedBy == null
                        && (from == null || !x.end.isBefore(from)) && (to == null || x.start.isBefore(to)))
                .sorted((a, b) -> a.start.compareTo(b.start)).collect(Collectors.toList());
    }

    private static Object cheerLike(State s, Req q, boolean like) {
        User me = q.me();
        State.Cheering c = s.cheerings.stream().filter(x -> x.id == q.pi("cheeringId")).findFirst()
                .orElseThrow(() -> new ApiError(404, "no cheering"));
        if (like) c.likes.add(me.id); else c.likes.remove(me.id);
        return m("contentId", c.id, "likeCount", c.likes.size(), "myLikeState", like ? 1 : 0, "isLike", like);
    }

    private static Object cheering(State s, State.Cheering c, User v) {
        return m("id", c.id, "profile", c.userId == null ? null : Views.profile(s, c.userId, v, c.unitId), "message", c.message,
                "likeCount", c.likes.size(), "myLikeState", v != null && c.likes.contains(v.id) ? 1 : 0,
                "regTime", iso(c.created), "type", c.type);
    }

    /** 8 letters and digits, as JoinInviteCodeFunnelFragment requires. */
    static String inviteCode(User u) { return String.format("%8s", Long.toString(Math.abs((long) u.id.hashCode()), 36)).replace(' ', '0').toUpperCase(); }

    static Fav fav(User me, int unitId) {
        Fav f = me.favs.get(unitId);
        if (f == null) throw new ApiError(404, "not subscribed to unit " + unitId);
        return f;
    }

    private static void addFav(State s, User u, JsonObject f) {
        Unit unit = s.unit(Json.num(f, "unitId", 0));
        String nick = Json.str(f, "nickname", "").trim();
        if (nick.isEmpty()) nick = u.nickname.isEmpty() ? "fan" + u.id : u.nickname;
        if (u.favs.size() >= 5 && !u.favs.containsKey(unit.id)) throw new ApiError(409, "too many artist units");
        List<Integer> members = Json.ints(f, "memberIds").stream().filter(id -> unit.member(id) != null).collect(Collectors.toList());
        u.favs.put(unit.id, new Fav(unit.id, members, nick, s.now()));
    }

    /** The requested artists by name (case and spaces aside), most requested first. */
    private static List<Object> suggestionCounts(State s) {
        Map<String, Long> counts = s.artistSuggestions.stream().map(x -> Json.str(x, "name", "").trim()).filter(x -> !x.isEmpty())
                .collect(Collectors.groupingBy(String::toLowerCase, java.util.LinkedHashMap::new, Collectors.counting()));
        Map<String, String> shown = new java.util.HashMap<>();
        s.artistSuggestions.forEach(x -> shown.putIfAbsent(Json.str(x, "name", "").trim().toLowerCase(), Json.str(x, "name", "").trim()));
        List<Map.Entry<String, Long>> ranked = new ArrayList<>(counts.entrySet());
        ranked.sort(Map.Entry.<String, Long>comparingByValue().reversed());
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, Long> e : ranked)
            out.add(m("name", shown.get(e.getKey()), "count", e.getValue(), "image", null, "isFirst", out.isEmpty()));
        return out;
    }

    private static List<Object> units(State s, Collection<Unit> units) {
        return units.stream().map(u -> Views.unit(s, u)).collect(Collectors.toList());
    }

}
