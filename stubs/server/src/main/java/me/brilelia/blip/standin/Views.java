package me.brilelia.blip.standin;

import static me.brilelia.blip.standin.Json.iso;
import static me.brilelia.blip.standin.Json.m;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import me.brilelia.blip.standin.State.Comment;
import me.brilelia.blip.standin.State.Content;
import me.brilelia.blip.standin.State.Member;
import me.brilelia.blip.standin.State.Schedule;
import me.brilelia.blip.standin.State.Unit;
import me.brilelia.blip.standin.State.User;

/** The JSON shapes of the app's models (every non-null field sent), computed from the state. */
final class Views {
    private Views() {}

    /** Namespace codes the app uses for content kinds (pins, archives, timeline, likes). */
    static final Map<String, Integer> NAMESPACE = Map.of("collections", 100, "topics", 200, "radarContents", 300,
            "chitchats", 500, "fanLogs", 700, "trivia", 800);

    static Map<String, Object> image(State s, String fileId) {
        if (fileId == null || fileId.isEmpty()) return null;
        State.Upload up = s.files.get(fileId);
        return m("fileId", fileId, "path", "", "size", pixelSize(up != null && up.bytes != null ? up.bytes : MoreRoutes.PLACEHOLDER_PNG));
    }

    /** The [width, height] of a picture's bytes, read from its header; empty when they are no picture. */
    static List<Integer> pixelSize(byte[] bytes) {
        try (javax.imageio.stream.ImageInputStream in = javax.imageio.ImageIO.createImageInputStream(new java.io.ByteArrayInputStream(bytes))) {
            java.util.Iterator<javax.imageio.ImageReader> readers = javax.imageio.ImageIO.getImageReaders(in);
            if (!readers.hasNext()) return List.of();
            javax.imageio.ImageReader reader = readers.next();
            reader.setInput(in);
            return List.of(reader.getWidth(0), reader.getHeight(0));
        } catch (java.io.IOException e) {
            return List.of();
        }
    }

    static List<Object> images(State s, List<String> ids) {
        return ids.stream().map(id -> image(s, id)).collect(Collectors.toList());
    }

    static List<Object> names(int unitId, String name) {
        return List.of(m("unitId", unitId, "code", "en", "name", name), m("unitId", unitId, "code", "ko", "name", name));
    }

    static Map<String, Object> loginData(User u) {
        return m("id", u.id, "nickname", u.nickname, "email", u.email, "gender", u.gender, "birthYear", u.birthYear,
                "accountToken", u.accountToken, "regState", u.regState, "roles", List.of(),
                "authentication", m("providerId", u.providerId), "subscriptions", u.subscriptions, "testerType", 0,
                "countryCode", u.countryCode, "languageCode", u.languageCode, "phoneNumber", u.phone);
    }

    static Map<String, Object> profile(State s, String userId, User viewer, int unitId) {
        User u = userId == null ? null : s.users.get(userId);
        if (u == null) {
            return m("userId", userId == null ? "official" : userId, "nickname", "Official", "isOfficial", userId == null,
                    "isDeleted", userId != null, "introduction", "", "zodiacCount", 0, "frameId", 0);
        }
        State.Fav fav = u.favs.get(unitId);
        return m("userId", u.id, "nickname", fav != null ? fav.nickname : u.nickname, "image", image(s, u.imageFileId),
                "isOfficial", false, "isBlocked", viewer != null && viewer.blocks(unitId).contains(u.id),
                "isUserFollowing", viewer != null && viewer.following(unitId).contains(u.id),
                "isUserFollower", viewer != null && u.following(unitId).contains(viewer.id),
                "introduction", u.introduction, "frameId", 0, "zodiacCount", 0,
                "isSubscriptionUser", !u.subscriptions.isEmpty(), "verified", s.isVerified(u), "isArtistFollowing", false,
                "isDeleted", false, "firstArtistId", fav == null ? null : fav.firstArtistId,
                "secondArtistId", fav == null ? null : fav.secondArtistId,
                "stanningDate", fav == null ? null : fav.stanningDate, "stanningAlbum", fav == null ? null : fav.stanningAlbum,
                "isPublic", true, "hasPointBonus", false);
    }

    static Map<String, Object> profileData(State s, User u, User viewer, int unitId) {
        State.Fav fav = u.favs.get(unitId);
        long followers = s.users.values().stream().filter(x -> x.following(unitId).contains(u.id)).count();
        return m("profile", profile(s, u.id, viewer, unitId), "followingCount", u.following(unitId).size(),
                "followerCount", followers, "isUserFollowing", viewer != null && viewer.following(unitId).contains(u.id),
                "templateId", fav == null ? 0 : fav.templateId, "skinId", fav == null ? 0 : fav.skinId, "hasPointBonus", false);
    }

    static Map<String, Object> member(Unit unit, Member mb) {
        return m("artistId", mb.id, "name", mb.name, "image", null, "names", names(unit.id, mb.name));
    }

    static Map<String, Object> unit(State s, Unit u) {
        long followers = s.users.values().stream().filter(x -> x.favs.containsKey(u.id)).count();
        return m("unitId", u.id, "logoImage", null,
                "unitArtist", m("artistId", u.id, "name", u.name, "image", null, "names", names(u.id, u.name)),
                "isSolo", u.solo, "isNew", false, "isDisable", u.disabled, "artistType", u.artistType, "openDate", u.openDate,
                "followingCount", followers, "memberNames", u.members.stream().map(x -> x.name).collect(Collectors.toList()),
                "isFree", true, "fandomName", u.fandomName);
    }

    static Map<String, Object> context(State s, Unit u, User me) {
        State.Fav fav = me.favs.get(u.id);
        List<Object> members = u.members.stream().filter(x -> fav == null || fav.memberIds.isEmpty() || fav.memberIds.contains(x.id))
                .map(x -> member(u, x)).collect(Collectors.toList());
        return m("unitId", u.id, "profile", profile(s, me.id, me, u.id), "members", members, "hasPointBonus", false);
    }

    static Map<String, Object> schedule(State s, Schedule sc, User viewer, boolean withFanLogs) {
        Unit u = s.unit(sc.unitId);
        List<Map<String, Object>> members = sc.memberIds.stream().map(u::member).filter(Objects::nonNull)
                .map(x -> member(u, x)).collect(Collectors.toList());
        List<Content> logs = s.contents.values().stream().filter(c -> !c.deleted && c.kind.equals("fanLogs")
                && c.unitId == sc.unitId && Json.num(c.body, "scheduleId", 0) == sc.id).collect(Collectors.toList());
        List<Object> contents = new ArrayList<>();
        contents.add(m("type", "T", "item", m("text", sc.message, "textTranslate", ""), "imagePosition", 0));
        for (String f : sc.imageIds) contents.add(m("type", "I", "item", m("image", image(s, f), "ratio", 1.0), "imagePosition", contents.size()));
        String span = iso(sc.start) + " - " + iso(sc.end);
        return m("scheduleId", sc.id, "idHash", Long.toString(sc.id * 7919L, 36), "typeId", sc.typeId, "title", sc.title,
                "titleTranslate", "", "message", sc.message, "isAllday", sc.allDay, "isEndTimeHidden", false,
                "startTime", iso(sc.start), "startTimeDashboard", iso(sc.start), "startAndEndTime", span,
                "startAndEndTimeDetail", span, "endTime", iso(sc.end), "startDate", iso(sc.start), "endDate", iso(sc.end),
                "members", members, "membersString", members.stream().map(x -> (String) x.get("name")).collect(Collectors.joining(", ")),
                "contents", contents, "todayType", 0, "artistIdList", sc.memberIds,
                "fanLogs", withFanLogs ? logs.stream().map(c -> fanLog(s, c, viewer, false)).collect(Collectors.toList()) : null,
                "fanLogCount", logs.size(),
                "fanLogAuthorList", logs.stream().map(c -> c.authorId).distinct().map(a -> profile(s, a, viewer, sc.unitId)).collect(Collectors.toList()),
                "findImageFirstPosition", -1, "likeCount", sc.likes.size(),
                "myLikeState", viewer != null && sc.likes.contains(viewer.id) ? 1 : 0);
    }

    private static int mine(java.util.Set<String> set, User viewer) { return viewer != null && set.contains(viewer.id) ? 1 : 0; }

    private static int commentCount(State s, Content c) {
        return (int) s.comments.values().stream().filter(x -> !x.deleted && x.contentId == c.id).count();
    }

    static Map<String, Object> fanLog(State s, Content c, User viewer, boolean withSchedule) {
        JsonObject b = c.body;
        long scheduleId = Json.num(b, "scheduleId", 0);
        Schedule sc = s.schedules.get(scheduleId);
        String display = Json.str(b, "displayTime", iso(c.created));
        return m("id", c.id, "idHash", c.idHash(), "unitId", c.unitId, "author", profile(s, c.authorId, viewer, c.unitId),
                "contents", Json.str(b, "contents", ""), "contentsTranslate", "", "scheduleId", scheduleId,
                "images", images(s, Json.fileIds(b, "images")), "displayTime", display, "displayDate", iso(Json.time(display)),
                "isAllDay", Json.bool(b, "isAllDay"), "metadata", Json.str(b, "metadata", ""),
                "likeCount", c.likes.size(), "commentCount", commentCount(s, c), "myLikeState", mine(c.likes, viewer),
                "keepType", b.has("keepType") && !b.get("keepType").isJsonNull() ? Json.num(b, "keepType", 0) : null,
                "regTime", iso(c.created), "regDate", iso(c.created), "isHot", c.likes.size() >= 3,
                "ogImage", image(s, Json.str(b, "ogImage", "")), "accessLevel", Json.num(b, "accessLevel", 0),
                "displayTimeDetail", display, "type", 0,
                "scheduleData", withSchedule && sc != null ? schedule(s, sc, viewer, false) : null,
                "challengeNoticeId", 0, "artistName", s.unit(c.unitId).name, "emoji", Json.str(b, "emoji", ""),
                "viewType", Json.num(b, "viewType", 0), "lang", "");
    }

    static Map<String, Object> topic(State s, Content c, User viewer) {
        JsonObject b = c.body;
        int type = Json.num(b, "type", 10);
        Instant end = c.created.plusSeconds(Math.max(300, Json.num(b, "duration", 86400)));
        boolean closed = Instant.now().isAfter(end);
        JsonElement mine = viewer == null ? null : c.answers.get(viewer.id);
        Map<String, Object> item = m("topicId", c.id, "author", profile(s, c.authorId, viewer, c.unitId),
                "title", Json.str(b, "title", ""), "artistIds", Json.ints(b, "artistIds"), "viewCount", c.views,
                "likeCount", c.likes.size(), "commentCount", commentCount(s, c), "myLikeState", mine(c.likes, viewer),
                "myPinState", mine(c.pins, viewer), "regTime", iso(c.created), "startTime", iso(c.created),
                "endTime", iso(end), "unitId", c.unitId, "artistName", s.unit(c.unitId).name, "titleTranslate", "",
                "isTranslate", false, "isTranslateSuccess", false, "translateCode", "", "lang", "");
        if (type == 10) {
            long a = c.answers.values().stream().filter(x -> "A".equalsIgnoreCase(x.getAsString())).count();
            item.putAll(m("aOptionTitle", Json.str(b, "aTitle", ""), "aOptionImage", image(s, Json.str(b, "aImageFileId", "")),
                    "bOptionTitle", Json.str(b, "bTitle", ""), "bOptionImage", image(s, Json.str(b, "bImageFileId", "")),
                    "aOptionTitleTranslate", "", "bOptionTitleTranslate", "",
                    "result", m("totalRespondents", c.answers.size(), "respondentsA", a, "respondentsB", c.answers.size() - a,
                            "mySelection", mine == null ? null : mine.getAsString(), "isClosed", closed)));
        } else if (type == 20) {
            List<Object> options = new ArrayList<>();
            List<Integer> counts = new ArrayList<>();
            int i = 0;
            for (JsonElement o : Json.arr(b, "options")) {
                int id = ++i;
                options.add(m("id", id, "title", o.isJsonPrimitive() ? o.getAsString() : String.valueOf(o), "titleTranslate", ""));
                counts.add((int) c.answers.values().stream().filter(x -> x.isJsonArray() && x.getAsJsonArray().contains(new com.google.gson.JsonPrimitive(id))).count());
            }
            List<Integer> my = new ArrayList<>();
            if (mine != null && mine.isJsonArray()) mine.getAsJsonArray().forEach(x -> my.add(x.getAsInt()));
            item.putAll(m("options", options, "allowsMultipleSelection", Json.bool(b, "allowsMultipleSelection"),
                    "result", m("totalRespondents", c.answers.size(), "respondents", counts, "mySelection", mine == null ? null : my,
                            "isClosed", closed)));
        } else {
            item.putAll(m("subtype", Json.str(b, "subtype", ""), "content", Json.str(b, "content", ""),
                    "images", images(s, Json.fileIds(b, "images")), "contentTranslate", "",
                    "result", m("totalRespondents", c.answers.size(), "isClosed", closed)));
        }
        return m("type", type, "item", item);
    }

    static Map<String, Object> collection(State s, Content c, User viewer) {
        JsonObject b = c.body;
        List<Object> tags = new ArrayList<>();
        List<String> unitTags = s.unit(c.unitId).tags;
        for (JsonElement t : Json.arr(b, "tags")) {
            String name = t.getAsString();
            tags.add(m("tagId", unitTags.indexOf(name) + 1, "tagName", name, "isCheck", false));
        }
        List<Object> medias = new ArrayList<>();
        for (JsonElement e : Json.arr(b, "medias")) {
            JsonObject md = e.getAsJsonObject();
            JsonObject img = md.has("image") && md.get("image").isJsonObject() ? md.getAsJsonObject("image") : null;
            medias.add(m("mediaType", Json.str(md, "mediaType", "image"), "image", image(s, Json.str(img, "fileId", "")),
                    "path", Json.str(md, "path", ""), "duration", Json.num(md, "duration", 0),
                    "description", Json.str(md, "description", ""), "source", m("sourceId", 0, "title", ""),
                    "width", Json.num(md, "width", 0), "height", Json.num(md, "height", 0), "isCover", false));
        }
        JsonObject cover = b.has("coverImage") && b.get("coverImage").isJsonObject() ? b.getAsJsonObject("coverImage") : null;
        Map<String, Object> coverImage = image(s, Json.str(cover, "fileId", ""));
        return m("collectionId", c.id, "artistIds", Json.ints(b, "artistIds"), "type", Json.num(b, "type", 0),
                "author", profile(s, c.authorId, viewer, c.unitId), "title", Json.str(b, "title", ""),
                "coverImage", coverImage == null ? m("fileId", "", "path", "") : coverImage, "tags", tags, "medias", medias,
                "viewCount", c.views, "likeCount", c.likes.size(), "commentCount", commentCount(s, c),
                "myLikeState", mine(c.likes, viewer), "myPinState", mine(c.pins, viewer), "regTime", iso(c.created),
                "unitId", c.unitId, "artistName", s.unit(c.unitId).name, "titleTranslate", "", "lang", "");
    }

    static Map<String, Object> chitchat(State s, Content c, User viewer) {
        JsonObject b = c.body;
        return m("chitchatId", c.id, "unitId", c.unitId, "idHash", c.idHash(), "author", profile(s, c.authorId, viewer, c.unitId),
                "title", Json.str(b, "title", ""), "content", Json.str(b, "content", ""), "images", images(s, Json.fileIds(b, "images")),
                "viewCount", c.views, "likeCount", c.likes.size(), "commentCount", commentCount(s, c),
                "myLikeState", mine(c.likes, viewer), "myPinState", mine(c.pins, viewer), "regTime", iso(c.created),
                "titleTranslate", "", "contentTranslate", "");
    }

    static Map<String, Object> radar(State s, Content c, User viewer) {
        JsonObject b = c.body;
        return m("contentId", c.id, "source", Json.num(b, "source", 1), "author", m("name", s.unit(c.unitId).name, "account", "", "image", null),
                "title", Json.str(b, "title", ""), "content", Json.str(b, "content", ""), "path", s.origin + "/web/radar/" + c.id,
                "isVideo", false, "medias", List.of(), "pinCount", c.pins.size(), "myPinState", mine(c.pins, viewer),
                "writtenTime", iso(c.created), "regTime", iso(c.created), "isHot", c.likes.size() >= 3, "isOfficial", true,
                "random", 0, "unitId", c.unitId, "artistName", s.unit(c.unitId).name, "titleTranslate", "", "contentTranslate", "");
    }

    static Map<String, Object> trivia(State s, Content c, User viewer) {
        JsonObject b = c.body;
        Member mb = s.unit(c.unitId).member(Json.num(b, "artistId", 0));
        return m("id", c.id, "artistId", Json.num(b, "artistId", 0), "category", Json.str(b, "category", ""),
                "author", profile(s, c.authorId, viewer, c.unitId), "message", Json.str(b, "message", ""),
                "source", Json.str(b, "source", ""), "likeCount", c.likes.size(), "commentCount", commentCount(s, c),
                "myLikeState", c.dislikes.contains(viewer == null ? "" : viewer.id) ? -1 : mine(c.likes, viewer),
                "myPinState", mine(c.pins, viewer), "regTime", iso(c.created), "unitId", c.unitId,
                "artistName", mb == null ? "" : mb.name, "sourceArtistName", "", "messageTranslate", "", "sourceTranslate", "");
    }

    static Map<String, Object> stanning(State s, Content c, User viewer) {
        JsonObject b = c.body;
        return m("id", c.id, "author", profile(s, c.authorId, viewer, c.unitId), "category", Json.str(b, "category", ""),
                "title", Json.str(b, "title", ""), "content", Json.str(b, "content", ""), "images", images(s, Json.fileIds(b, "images")),
                "isPublic", Json.bool(b, "isPublic"), "regTime", iso(c.created));
    }

    static Map<String, Object> thread(State s, Content c, User viewer) {
        JsonObject b = c.body;
        List<Object> users = s.contents.values().stream().filter(x -> !x.deleted && x.kind.equals("message") && x.unitId == c.unitId
                && Json.num(x.body, "threadId", 0) == c.id).map(x -> x.authorId).distinct()
                .map(a -> profile(s, a, viewer, c.unitId)).collect(Collectors.toList());
        return m("id", c.id, "type", "thread", "image", null, "title", Json.str(b, "title", ""), "subject", Json.str(b, "subject", ""),
                "description", "", "startTime", iso(c.created), "endTime", iso(c.created.plusSeconds(30L * 86400)),
                "users", users, "locations", List.of(), "count", users.size());
    }

    static Map<String, Object> grillMessage(State s, Content c, User viewer) {
        JsonObject b = c.body;
        Content orig = b.has("originalMessageId") ? s.contents.get((long) Json.num(b, "originalMessageId", 0)) : null;
        List<Object> images = new ArrayList<>();
        for (JsonElement e : Json.arr(b, "images")) {
            String f = e.isJsonObject() ? Json.str(e.getAsJsonObject(), "fileId", "") : e.getAsString();
            if (!f.isEmpty()) images.add(m("fileId", f, "size", e.isJsonObject() ? Json.ints(e.getAsJsonObject(), "size") : List.of(), "mediaType", "image"));
        }
        return m("id", c.id, "author", profile(s, c.authorId, viewer, c.unitId), "message", Json.str(b, "message", ""),
                "images", images, "originalMessage", orig == null ? null : grillMessage(s, orig, viewer),
                "regTime", iso(c.created), "regTimeFormat", iso(c.created), "regTimeUnit", "", "regTimeDayUnit", "", "regTimeDay", "",
                "isDelete", c.deleted, "isLottie", false, "isOriginalMessage", orig != null, "isImage", !images.isEmpty());
    }

    /** Any kind by its own view. */
    static Object any(State s, Content c, User viewer) {
        switch (c.kind) {
            case "fanLogs": return fanLog(s, c, viewer, true);
            case "topics": return topic(s, c, viewer);
            case "collections": return collection(s, c, viewer);
            case "chitchats": return chitchat(s, c, viewer);
            case "radarContents": return radar(s, c, viewer);
            case "trivia": return trivia(s, c, viewer);
            case "stanningLog": return stanning(s, c, viewer);
            case "thread": return thread(s, c, viewer);
            default: return grillMessage(s, c, viewer);
        }
    }

    /** {type, item}: how pins, archives and hot lists carry an item of any kind. */
    static Map<String, Object> archive(State s, Content c, User viewer) {
        return m("type", NAMESPACE.getOrDefault(c.kind, 0), "item", any(s, c, viewer));
    }

    static Map<String, Object> comment(State s, Comment c, User viewer, int unitId) {
        int children = (int) s.comments.values().stream().filter(x -> !x.deleted && Objects.equals(x.parentId, c.id)).count();
        return m("commentId", c.id, "parentId", c.parentId, "author", profile(s, c.authorId, viewer, unitId),
                "taggedUser", c.taggedUserId == null ? null : profile(s, c.taggedUserId, viewer, unitId),
                "message", c.message, "isEdited", c.edited, "regTime", iso(c.created), "regDate", iso(c.created),
                "likeCount", c.likes.size(), "childCount", children, "myLikeState", mine(c.likes, viewer),
                "isFirstCall", false, "nextPath", null, "commentList", List.of(), "commentIdList", List.of(),
                "endPosition", 0, "isMoreVisible", children > 0, "isReport", false, "messageTranslate", "");
    }

    static Map<String, Object> notification(State.Notification n) {
        return m("id", n.id, "type", n.type, "unitId", n.unitId, "title", n.title, "body", n.body,
                "data", m("type", n.type, "unitId", n.unitId, "action", n.data, "transferId", n.id),
                "isRead", n.read, "icon", null, "regTime", iso(n.created), "titleTranslate", "", "bodyTranslate", "",
                "section", "", "isSchedule", false);
    }

    static Map<String, Object> chat(State.ChatMessage msg, State.ChatRoom room, String viewerId) {
        boolean read = room.userIds.stream().filter(u -> !u.equals(msg.userId))
                .allMatch(u -> room.lastRead.getOrDefault(u, 0) >= msg.id);
        return m("id", msg.id, "chatId", msg.chatId, "userId", msg.userId, "regTime", iso(msg.created), "date", iso(msg.created),
                "message", msg.message, "unitId", msg.unitId, "status", 0, "type", msg.userId.equals(viewerId) ? 0 : 1,
                "isRead", read);
    }

    static Map<String, Object> chatRoom(State s, State.ChatRoom room, User viewer) {
        int lastRead = room.lastRead.getOrDefault(viewer.id, 0);
        long unread = room.messages.stream().filter(x -> x.id > lastRead && !x.userId.equals(viewer.id)).count();
        State.ChatMessage last = room.messages.isEmpty() ? null : room.messages.get(room.messages.size() - 1);
        return m("chatId", room.id, "unitId", room.unitId, "regTime", iso(room.created),
                "profiles", room.userIds.stream().filter(u -> !u.equals(viewer.id)).map(u -> profile(s, u, viewer, room.unitId)).collect(Collectors.toList()),
                "unreadCount", unread, "lastMessage", last == null ? null : chat(last, room, viewer.id),
                "userChats", room.userIds.stream().map(u -> chatState(room, u)).collect(Collectors.toList()),
                "isHasFailMessage", false, "isUnread", unread > 0);
    }

    static Map<String, Object> chatState(State.ChatRoom room, String userId) {
        return m("unitId", room.unitId, "regTime", iso(room.created), "state", room.status == 2 && !userId.equals(room.requesterId) ? 3 : room.status,
                "userId", userId, "chatId", room.id);
    }
    // ---- content screens: radar keywords, laboratory, challenges, badges, notification links ----

    /** The most frequent words of a unit's radar titles, ranked. */
    static List<Object> keywords(State s, int unitId) {
        Map<String, Long> counts = s.contents.values().stream().filter(c -> !c.deleted && c.kind.equals("radarContents") && c.unitId == unitId)
                .flatMap(c -> java.util.Arrays.stream(Json.str(c.body, "title", "").split("\\s+")).distinct())
                .filter(w -> w.length() >= 4 && w.chars().allMatch(Character::isLetter))
                .collect(Collectors.groupingBy(w -> w, java.util.LinkedHashMap::new, Collectors.counting()));
        List<Map.Entry<String, Long>> ranked = new ArrayList<>(counts.entrySet());
        ranked.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < ranked.size() && i < 10; i++) {
            out.add(m("id", (long) unitId * 1000 + i + 1, "rank", i + 1, "keyword", ranked.get(i).getKey(), "contentCount", ranked.get(i).getValue()));
        }
        return out;
    }

    static Map<String, Object> song(State s, State.Song sg) {
        Unit u = s.unit(sg.unitId);
        return m("id", sg.id, "rawId", sg.id, "title", sg.title,
                "mainArtists", List.of(m("artistId", u.id, "name", u.name, "image", null, "names", names(u.id, u.name))),
                "image", image(s, "song" + sg.id));
    }

    private static List<State.Song> songs(State s, int unitId) {
        return s.songs.stream().filter(x -> x.unitId == unitId).sorted((a, b) -> Long.compare(b.views, a.views)).collect(Collectors.toList());
    }

    private static long milestone(long views, boolean next) {
        long prev = 0;
        for (long ms : State.MILESTONES) {
            if (views < ms) return next ? ms : prev;
            prev = ms;
        }
        return prev;
    }

    /** One chart per service; a song's rank follows its views, one chart a place lower than the other. */
    static List<Object> musicRankings(State s, int unitId) {
        Instant day = s.now().truncatedTo(java.time.temporal.ChronoUnit.DAYS), hour = s.now().truncatedTo(java.time.temporal.ChronoUnit.HOURS);
        List<State.Song> list = songs(s, unitId);
        List<Object> out = new ArrayList<>();
        for (int service = 1; service <= 2; service++) {
            List<Object> items = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                int rank = i + service;
                List<Object> history = new ArrayList<>();
                // the last 12 hours, as the lab's graph labels its points by hour (MusicRankingFragment)
                for (int h = 11; h >= 0; h--) history.add(m("date", iso(hour.minus(java.time.Duration.ofHours(h))), "rank", rank + h / 4));
                items.add(m("song", song(s, list.get(i)), "rankHistory", history, "todayRank", m("date", iso(day), "rank", rank),
                        "yesterdayRank", m("date", iso(day.minus(java.time.Duration.ofDays(1))), "rank", rank + 1),
                        "isNew", false, "isBackVisible", false));
            }
            out.add(m("serviceId", service, "items", items, "crawlTime", iso(s.now()), "title", "Chart " + service,
                    "description", "Top songs on chart " + service));
        }
        return out;
    }

    static List<Object> musicVideos(State s, int unitId) {
        return songs(s, unitId).stream().map(sg -> {
            long goal = milestone(sg.views, true);
            return m("song", song(s, sg), "viewCount", m("current", sg.views, "goal", goal, "previousGoal", milestone(sg.views, false)),
                    "viewCountPerMinute", sg.viewsPerMinute, "status", 1, "message", null, "path", s.origin + "/web/mv/" + sg.id,
                    "speed", sg.viewsPerMinute >= 300 ? 3 : sg.viewsPerMinute >= 200 ? 2 : 1, "daysToExceed", (goal - sg.views) / (sg.viewsPerMinute * 1440),
                    "image", image(s, "song" + sg.id), "isFirst", false);
        }).collect(Collectors.toList());
    }

    /** The last view milestone each music video passed (exceedType 3: video views). */
    static List<Object> exceeds(State s, int unitId) {
        return songs(s, unitId).stream().filter(sg -> milestone(sg.views, false) > 0).map(sg -> {
            long days = java.time.Duration.between(sg.released, s.now()).toDays();
            return (Object) m("song", song(s, sg), "serviceId", 0, "duration", m("unit", 1, "value", days), "exceedType", 3,
                    "value", milestone(sg.views, false), "exceededTime", iso(sg.released.plus(java.time.Duration.ofDays(days / 2))),
                    "title", sg.title);
        }).collect(Collectors.toList());
    }

    /** The artist board badges of a unit: one per music video milestone passed. */
    static List<Object> artistBadges(State s, int unitId, String files) {
        Unit u = s.unit(unitId);
        return songs(s, unitId).stream().filter(sg -> milestone(sg.views, false) > 0).map(sg -> (Object) m("targetId", u.id,
                "name", sg.title, "badgeName", milestone(sg.views, false) / 1_000_000 + "M views", "minCount", milestone(sg.views, false),
                "acquireTime", iso(sg.released), "publishTime", iso(sg.released), "normalImgUrl", files + "badge-mv" + sg.id,
                "path", s.origin + "/web/mv/" + sg.id, "imageUrl", files + "badge-mv" + sg.id, "artistName", u.name, "source", 3, "count", 1))
                .collect(Collectors.toList());
    }

    static Map<String, Object> challenge(State s, State.Challenge ch, User viewer) {
        int today = ch.dayOf(s.now());
        java.util.Set<Integer> written = s.challengeLogs(ch).stream().filter(c -> viewer != null && viewer.id.equals(c.authorId))
                .map(c -> ch.dayOf(c.created)).collect(Collectors.toSet());
        List<Object> days = new ArrayList<>();
        for (int d = 1; d <= ch.goal; d++) days.add(m("day", d, "isOpen", d <= today, "isCheck", written.contains(d), "wasDeleted", false));
        return m("id", ch.id, "mainTitle", ch.title, "mainImage", image(s, "challenge" + ch.id), "path", s.origin + "/web/challenge/" + ch.id,
                "goal", ch.goal, "hashTag", ch.hashTag, "regTime", iso(ch.start), "days", days, "round", 1, "userQuestId", ch.id,
                "metadata", m("image", image(s, "challenge" + ch.id), "text", "Write a fan log every day for " + ch.goal + " days"),
                "day", Math.min(today, ch.goal), "leftDay", Math.max(0, ch.goal - today), "isTodayWritten", written.contains(today),
                "status", today > ch.goal ? 3 : 1);
    }

    /** Badge kinds a user earns by writing, with the counts each level needs. */
    private static final String[] BADGE_KINDS = {"fanLogs", "topics", "collections", "trivia"};
    private static final int[] BADGE_LEVELS = {1, 5, 10, 30};

    /** A user's badge for one namespace; the time each level is first reached is kept in the state. */
    static Map<String, Object> badge(State s, String userId, int unitId, int namespace, String files) {
        String kind = NAMESPACE.entrySet().stream().filter(e -> e.getValue() == namespace).map(Map.Entry::getKey).findFirst().orElse(null);
        if (kind == null || !java.util.Arrays.asList(BADGE_KINDS).contains(kind)) return null;
        int count = (int) s.contents.values().stream().filter(c -> !c.deleted && c.kind.equals(kind) && c.unitId == unitId
                && userId.equals(c.authorId)).count();
        int level = 0;
        while (level < BADGE_LEVELS.length && count >= BADGE_LEVELS[level]) level++;
        Map<String, Instant> earned = s.badges.computeIfAbsent(userId, k -> new java.util.HashMap<>());
        for (int l = 1; l <= level; l++) earned.putIfAbsent(unitId + ":" + namespace + ":" + l, s.now());
        Instant when = level == 0 ? null : earned.get(unitId + ":" + namespace + ":" + level);
        boolean next = level < BADGE_LEVELS.length;
        String name = kind.equals("trivia") ? "Trivia" : Character.toUpperCase(kind.charAt(0)) + kind.substring(1, kind.length() - 1);
        return m("badgeId", namespace * 10 + level, "name", name + " badge", "description", "Write " + kind + " to level up",
                "namespace", namespace, "level", level, "minCount", level == 0 ? 0 : BADGE_LEVELS[level - 1],
                "maxCount", next ? BADGE_LEVELS[level] : null, "imageUrl", files + "badge" + namespace + "-" + level,
                "regTime", iso(when), "leftCount", next ? BADGE_LEVELS[level] - count : 0, "currentCount", count, "hasNextLevel", next);
    }

    /** The badges a user has earned (level 1 and up); the app reads a missing regTime as earned. */
    static List<Object> badges(State s, String userId, int unitId, String files) {
        List<Object> out = new ArrayList<>();
        for (String kind : BADGE_KINDS) {
            Map<String, Object> b = badge(s, userId, unitId, NAMESPACE.get(kind), files);
            if ((int) b.get("level") > 0) out.add(b);
        }
        return out;
    }

    private static final Map<String, String> OPEN = Map.of("fanLogs", "openFanLogDetail", "topics", "openTopicDetail",
            "collections", "openCollectionDetail", "chitchats", "openChitchatDetail", "trivia", "openTriviaDetail",
            "radarContents", "openRadarDetail");
    private static final Map<String, String> ID_PARAM = Map.of("fanLogs", "fanLogId", "topics", "topicId",
            "collections", "collectionId", "chitchats", "chitchatId", "trivia", "triviaId", "radarContents", "contentId");

    /** The action a notification about an item (or a comment on it) opens: {type: "open…", params: {unitId, …Id}}. */
    static Map<String, Object> open(Content c, boolean comment) {
        String type = comment && !c.kind.equals("radarContents") ? "openCommentDetail" : OPEN.get(c.kind);
        return m("type", type, "params", m("unitId", c.unitId, ID_PARAM.get(c.kind), c.id));
    }
}
