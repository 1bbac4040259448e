package me.brilelia.blip.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

/**
 * The stand-in server's whole state, in memory: users and sessions, artist units with members
 * and schedules (seeded with made-up names), what users write, and their reactions. Handlers
 * run one at a time under this object's lock.
 */
public final class State {
    static final String COOKIE = "sid";

    public int itemsPerPage = 20;
    /** Bumped on every change the common bundle depends on; read by common/apiRevision. */
    public int revision = 1;
    /** A notice shown by the init JSON (CenterNoticeDialogFragment), or null for none. */
    public Map<String, Object> initNotice;
    /** The home popup, or null for none. */
    public Map<String, Object> popup;

    private long seq = 1000;

    public final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, User> byProvider = new HashMap<>();
    final Map<String, User> sessions = new HashMap<>();
    public final Map<Integer, Unit> units = new LinkedHashMap<>();
    public final Map<Long, Schedule> schedules = new LinkedHashMap<>();
    public final Map<Long, Content> contents = new LinkedHashMap<>();
    public final Map<Long, Comment> comments = new LinkedHashMap<>();
    public final List<Notification> notifications = new ArrayList<>();
    public final Map<String, Upload> files = new LinkedHashMap<>();
    public final Map<Integer, ChatRoom> chats = new LinkedHashMap<>();
    public final List<Cheering> cheerings = new ArrayList<>();
    public final List<JsonObject> analysisEvents = new ArrayList<>();
    public final List<JsonObject> appSessions = new ArrayList<>();
    public final List<JsonObject> offerwallReports = new ArrayList<>();
    public final List<JsonObject> reports = new ArrayList<>();
    public final List<JsonObject> inquiries = new ArrayList<>();
    /** SMS verification codes by provider account (the code a phone would receive). */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** Made-up YouTube videos that common/youtubeList and common/youtubeStatistics answer from. */
    public final List<Video> videos = new ArrayList<>();

    public State() { seed(); }

    long nextId() { return ++seq; }

    Instant now() { return Instant.now().truncatedTo(ChronoUnit.MILLIS); }

    // ---- model ----

    public static final class User {
        public final String id;
        public String nickname = "", email = "", gender = "", countryCode = "KR", languageCode = "ko", phone = "";
        public String introduction = "", imageFileId, accountToken = "";
        public int birthYear, regState, providerId;
        public final Map<Integer, Fav> favs = new LinkedHashMap<>();
        public final Map<Integer, Set<String>> following = new HashMap<>();
        public final Map<Integer, Set<String>> blocks = new HashMap<>();
        public final List<String> pushTokens = new ArrayList<>();
        public final List<Map<String, Object>> subscriptions = new ArrayList<>();
        public final Map<String, Boolean> preferences = new LinkedHashMap<>();
        public final Set<Integer> newArrival = new HashSet<>();
        public boolean notificationsOn = true;
        User(String id) { this.id = id; }
        Set<String> following(int unitId) { return following.computeIfAbsent(unitId, k -> new HashSet<>()); }
        Set<String> blocks(int unitId) { return blocks.computeIfAbsent(unitId, k -> new HashSet<>()); }
    }

    public static final class Fav {
        public final int unitId;
        public List<Integer> memberIds;
        public String nickname;
        public Integer firstArtistId, secondArtistId;
        public String stanningDate, stanningAlbum;
        public int templateId, skinId;
        final Instant since;
        Fav(int unitId, List<Integer> memberIds, String nickname, Instant since) {
            this.unitId = unitId; this.memberIds = memberIds; this.nickname = nickname; this.since = since;
        }
    }

    public static final class Unit {
        public final int id;
        public final String name, fandomName, artistType, openDate;
        public final boolean solo;
        public final List<Member> members = new ArrayList<>();
        public final List<String> tags = new ArrayList<>();
        public final List<String> quickComments = new ArrayList<>();
        Unit(int id, String name, String fandomName, boolean solo, String artistType, String openDate) {
            this.id = id; this.name = name; this.fandomName = fandomName; this.solo = solo;
            this.artistType = artistType; this.openDate = openDate;
        }
        Member member(int artistId) {
            return members.stream().filter(m -> m.id == artistId).findFirst().orElse(null);
        }
    }

    public static final class Member {
        public final int id;
        public final String name;
        Member(int id, String name) { this.id = id; this.name = name; }
    }

    public static final class Schedule {
        public final long id;
        public final int unitId;
        public int typeId = 1;
        public String title, message = "", location = "";
        public boolean allDay;
        public Instant start, end;
        public List<Integer> memberIds = new ArrayList<>();
        public final Set<String> likes = new HashSet<>();
        public String suggestedBy;
        public final List<String> imageIds = new ArrayList<>();
        Schedule(long id, int unitId) { this.id = id; this.unitId = unitId; }
    }

    /** One written item of any kind: fanLogs, topics, collections, chitchats, radarContents, trivia, stanningLog, thread. */
    public static final class Content {
        public final long id;
        public final String kind;
        public final int unitId;
        public final String authorId;
        public JsonObject body;
        public final Instant created;
        public Instant updated;
        public final Set<String> likes = new HashSet<>(), dislikes = new HashSet<>(), pins = new HashSet<>();
        public int views;
        public boolean deleted;
        public final Map<String, JsonElement> answers = new LinkedHashMap<>();
        Content(long id, String kind, int unitId, String authorId, JsonObject body, Instant created) {
            this.id = id; this.kind = kind; this.unitId = unitId; this.authorId = authorId; this.body = body; this.created = created;
        }
        String idHash() { return Long.toString(id * 7919L, 36); }
    }

    public static final class Comment {
        public final long id, contentId;
        public final String kind;
        public final Long parentId;
        public final String authorId;
        public String message, taggedUserId;
        public final Instant created;
        public boolean edited, deleted;
        public final Set<String> likes = new HashSet<>();
        Comment(long id, String kind, long contentId, Long parentId, String authorId, Instant created) {
            this.id = id; this.kind = kind; this.contentId = contentId; this.parentId = parentId;
            this.authorId = authorId; this.created = created;
        }
    }

    public static final class Notification {
        public final long id;
        public final String userId;
        public final int unitId, type;
        public final String title, body;
        public final Instant created;
        public boolean read;
        public final Map<String, Object> data;
        Notification(long id, String userId, int unitId, int type, String title, String body, Instant created, Map<String, Object> data) {
            this.id = id; this.userId = userId; this.unitId = unitId; this.type = type; this.title = title;
            this.body = body; this.created = created; this.data = data;
        }
    }

    public static final class Upload {
        public final String fileId;
        public String mimeType;
        public byte[] bytes;
        public JsonObject metadata = new JsonObject();
        Upload(String fileId, String mimeType) { this.fileId = fileId; this.mimeType = mimeType; }
    }

    public static final class ChatRoom {
        public final int id, unitId;
        public final List<String> userIds;
        public final String requesterId;
        /** 0 requested, 1 accepted, 2 refused, 3 left. */
        public int status;
        public final Instant created;
        public final List<ChatMessage> messages = new ArrayList<>();
        public final Map<String, Integer> lastRead = new HashMap<>();
        ChatRoom(int id, int unitId, List<String> userIds, String requesterId, Instant created) {
            this.id = id; this.unitId = unitId; this.userIds = userIds; this.requesterId = requesterId; this.created = created;
        }
    }

    public static final class ChatMessage {
        public final int id, chatId, unitId;
        public final String userId, message;
        public final Instant created;
        ChatMessage(int id, int chatId, int unitId, String userId, String message, Instant created) {
            this.id = id; this.chatId = chatId; this.unitId = unitId; this.userId = userId; this.message = message; this.created = created;
        }
    }

    public static final class Cheering {
        public final int id, unitId, type;
        public final String userId, message;
        public final Instant created;
        public final Set<String> likes = new HashSet<>();
        Cheering(int id, int unitId, int type, String userId, String message, Instant created) {
            this.id = id; this.unitId = unitId; this.type = type; this.userId = userId; this.message = message; this.created = created;
        }
    }

    // ---- operations shared by the routes ----

    /** Finds or creates the user behind a provider account, and opens a session for them. */
    User login(int providerId, String providerUserId, String country, String language) {
        String key = providerId + ":" + providerUserId;
        User u = byProvider.get(key);
        if (u == null) {
            u = new User("u" + nextId());
            u.providerId = providerId;
            u.accountToken = UUID.nameUUIDFromBytes(key.getBytes()).toString();
            byProvider.put(key, u);
            users.put(u.id, u);
        }
        if (country != null && !country.isEmpty()) u.countryCode = country;
        if (language != null && !language.isEmpty()) u.languageCode = language;
        return u;
    }

    String openSession(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, u);
        return token;
    }

    void closeSessions(User u) { sessions.values().removeIf(x -> x == u); }

    Unit unit(int id) {
        Unit u = units.get(id);
        if (u == null) throw new StandInServer.ApiError(404, "no artist unit " + id);
        return u;
    }

    User user(String id) {
        User u = users.get(id);
        if (u == null) throw new StandInServer.ApiError(404, "no user " + id);
        return u;
    }

    Content content(String kind, long id) {
        Content c = contents.get(id);
        if (c == null || c.deleted || !c.kind.equals(kind)) throw new StandInServer.ApiError(404, "no " + kind + " " + id);
        return c;
    }

    /** Live items of a kind in a unit, newest first, without those whose author the viewer blocked. */
    List<Content> list(String kind, int unitId, User viewer) {
        Set<String> blocked = viewer == null ? new HashSet<>() : viewer.blocks(unitId);
        List<Content> out = contents.values().stream()
                .filter(c -> !c.deleted && c.kind.equals(kind) && c.unitId == unitId && !blocked.contains(c.authorId))
                .collect(Collectors.toList());
        java.util.Collections.reverse(out);
        return out;
    }

    List<Comment> commentsOf(long contentId, Long parentId) {
        return comments.values().stream()
                .filter(c -> !c.deleted && c.contentId == contentId && java.util.Objects.equals(c.parentId, parentId))
                .collect(Collectors.toList());
    }

    void notify(String userId, int unitId, int type, String title, String body, Map<String, Object> data) {
        if (userId == null || !users.containsKey(userId)) return;
        notifications.add(new Notification(nextId(), userId, unitId, type, title, body, now(), data));
        users.get(userId).newArrival.add(unitId);
    }

    Upload newUpload(String mimeType) {
        Upload up = new Upload("f" + nextId(), mimeType);
        files.put(up.fileId, up);
        return up;
    }

    // ---- seed: made-up artist units, members, schedules and official items ----

    private void seed() {
        Unit a = addUnit(1, "Starlight Nine", "Glimmers", false, "group", "2019-03-14",
                "Aria Venn", "Bodhi Lark", "Cass Moreau", "Dune Hale");
        Unit b = addUnit(2, "Moss & Ember", "Embers", false, "duo", "2021-08-02", "Ivo Stern", "Juno Reyes");
        Unit c = addUnit(3, "Rae Sol", "Sunrays", true, "solo", "2017-05-20", "Rae Sol");
        Instant day = now().truncatedTo(ChronoUnit.DAYS);
        String[][] plan = {{"-1", "Radio guest spot"}, {"0", "Fan sign event"}, {"0", "Live stream"},
                {"1", "Music show stage"}, {"7", "New single release"}};
        for (Unit u : List.of(a, b, c)) {
            u.tags.addAll(List.of("Stage", "Photo", "Tip"));
            u.quickComments.addAll(List.of("Love this!", "Amazing", "So proud"));
            int i = 0;
            for (String[] p : plan) {
                Schedule s = new Schedule(nextId(), u.id);
                s.title = u.name + " " + p[1];
                s.message = p[1] + " of " + u.name;
                s.start = day.plus(Duration.ofDays(Long.parseLong(p[0]))).plus(Duration.ofHours(10 + 2L * i++));
                s.end = s.start.plus(Duration.ofHours(1));
                s.typeId = 1 + i % 3;
                s.memberIds = u.members.stream().map(m -> m.id).collect(Collectors.toList());
                schedules.put(s.id, s);
            }
            for (int k = 1; k <= 2; k++) {
                JsonObject radar = new JsonObject();
                radar.addProperty("title", u.name + " news " + k);
                radar.addProperty("content", "Update number " + k + " about " + u.name + ".");
                radar.addProperty("source", k);
                long id = nextId();
                contents.put(id, new Content(id, "radarContents", u.id, null, radar, now().minus(Duration.ofHours(k))));
            }
            JsonObject thread = new JsonObject();
            thread.addProperty("title", u.name + " talk room");
            thread.addProperty("subject", "Anything about " + u.name);
            long tid = nextId();
            contents.put(tid, new Content(tid, "thread", u.id, null, thread, now()));
            cheerings.add(new Cheering((int) nextId(), u.id, 0, null, "Cheer for " + u.name + " today!", now()));
        }
        seedVideos();
    }

    private void seedVideos() {
        videos.add(new Video("sNineGlim01", "Starlight Nine - Glimmer (Official MV)", "Starlight Nine", "PT3M42S", 1250000, now().minus(Duration.ofDays(30))));
        videos.add(new Video("sNineLive02", "Starlight Nine live stage", "Starlight Nine", "PT4M5S", 380000, now().minus(Duration.ofDays(3))));
        videos.add(new Video("mossEmber03", "Moss & Ember - Kindling (Official MV)", "Moss & Ember", "PT3M18S", 92000, now().minus(Duration.ofDays(12))));
    }

    public static final class Video {
        public final String id, title, channel, duration;
        public final long views;
        public final Instant published;
        Video(String id, String title, String channel, String duration, long views, Instant published) {
            this.id = id; this.title = title; this.channel = channel; this.duration = duration; this.views = views; this.published = published;
        }
    }

    private Unit addUnit(int id, String name, String fandom, boolean solo, String type, String openDate, String... members) {
        Unit u = new Unit(id, name, fandom, solo, type, openDate);
        for (int i = 0; i < members.length; i++) u.members.add(new Member(id * 100 + i + 1, members[i]));
        units.put(id, u);
        return u;
    }
}
