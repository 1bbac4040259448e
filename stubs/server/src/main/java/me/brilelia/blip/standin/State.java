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
    /** This server's own address, for replies that carry a full URL (set when it starts). */
    public String origin = "http://127.0.0.1:" + StandInServer.DEFAULT_PORT;
    /** Bumped on every change the common bundle depends on; read by common/apiRevision. */
    public int revision = 1;
    /** A notice shown by the init JSON (CenterNoticeDialogFragment), or null for none. */
    public String initNotice;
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
    /** Artist requests posted on artistUnits/suggestion, counted by artistUnits/suggestion/statistics. */
    public final List<JsonObject> artistSuggestions = new ArrayList<>();
    /** Vote candidates of event/vote by id, with their vote counts. */
    public final Map<Long, VoteCandidate> votes = new LinkedHashMap<>();
    /** Made-up YouTube videos that common/youtubeList and common/youtubeStatistics answer from. */
    public final List<Video> videos = new ArrayList<>();

    public State() { seed(); seedContentShapes(); seedPlay(); }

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
        /** A unit that is announced but not open yet (artistUnits/disabled). */
        public boolean disabled;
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

    /** One candidate of the vote page (event/vote): a unit's schedule in a category (0 youtube, 1 content, 2 music). */
    public static final class VoteCandidate {
        public final long id, scheduleId;
        public final int category, unitId;
        public int count;
        /** The day (Seoul) each user last voted for this candidate, by user id. */
        public final Map<String, String> votedOn = new HashMap<>();
        VoteCandidate(long id, int category, int unitId, long scheduleId) {
            this.id = id; this.category = category; this.unitId = unitId; this.scheduleId = scheduleId;
        }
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
        // a deleted item answers the app's own text for deleted content (str_common_content_delete), which its screens show
        if (c == null || c.deleted || !c.kind.equals(kind))
            throw new StandInServer.ApiError(404, c != null && c.deleted ? "This content was deleted." : "no " + kind + " " + id);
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

    // ---- play system: quests, fortunes, schedule quizzes, invite rewards ----

    /** Quest categories, quests and each user's quests (made per user on first look), by id. */
    public final Map<Integer, QuestCategory> questCategories = new LinkedHashMap<>();
    public final Map<Integer, QuestDef> quests = new LinkedHashMap<>();
    public final Map<Integer, UserQuest> userQuests = new LinkedHashMap<>();
    /** Points and stars earned, by "userId:unitId". */
    public final Map<String, Integer> questPoints = new HashMap<>(), questStars = new HashMap<>();
    /** Fortune items by category (1 today, 2 album), and what each user drew, by "userId:date:category". */
    public final Map<Integer, List<Integer>> fortunes = new LinkedHashMap<>();
    public final Map<String, Integer> fortuneDraws = new HashMap<>();
    /** The daily schedule quizzes by id, and the points each user won, by "userId:quizId". */
    public final Map<Integer, Quiz> quizzes = new LinkedHashMap<>();
    public final Map<String, Integer> quizAnswers = new HashMap<>();
    /** The points the schedule-quiz roulette can land on (EventScheduleRouletteActivity's slots). */
    public static final List<Integer> ROULETTE_POINTS = List.of(10000, 5000, 3000, 1000, 500, 300, 200, 100);
    public final List<InviteReward> inviteRewards = new ArrayList<>();

    public static final class QuestCategory {
        public final int id, unitId;
        public final String name;
        QuestCategory(int id, int unitId, String name) { this.id = id; this.unitId = unitId; this.name = name; }
    }

    /** A quest of a unit; a "normal" quest is done by a request that matches {@code action} ("METHOD path-regex"). */
    public static final class QuestDef {
        public final int id, unitId, categoryId;
        public final String name, description, type, link, action;
        public int point, star, totalCount = 1;
        QuestDef(int id, int unitId, int categoryId, String name, String description, String type, String link, String action) {
            this.id = id; this.unitId = unitId; this.categoryId = categoryId; this.name = name; this.description = description;
            this.type = type; this.link = link; this.action = action;
        }
    }

    /** One user's run of a quest; state as Quest.QUEST_*: 4 not started, 0 started, 1 done, 2 rewarded. */
    public static final class UserQuest {
        public final int id, questId;
        public final String userId;
        public int state = 4, count;
        UserQuest(int id, int questId, String userId) { this.id = id; this.questId = questId; this.userId = userId; }
    }

    public static final class Quiz {
        public final int id, unitId, answer;
        public final String date, question;
        public final long scheduleId;
        public final List<String> options;
        Quiz(int id, int unitId, String date, long scheduleId, String question, List<String> options, int answer) {
            this.id = id; this.unitId = unitId; this.date = date; this.scheduleId = scheduleId; this.question = question;
            this.options = options; this.answer = answer;
        }
    }

    public static final class InviteReward {
        public final String userId, item, contact;
        public final int stampCount;
        public final Instant created;
        InviteReward(String userId, String item, int stampCount, String contact, Instant created) {
            this.userId = userId; this.item = item; this.stampCount = stampCount; this.contact = contact; this.created = created;
        }
    }

    /** The user's quests of a unit, made (not started) on first look. */
    List<UserQuest> userQuests(User u, int unitId) {
        List<UserQuest> out = new ArrayList<>();
        for (QuestDef d : quests.values()) {
            if (d.unitId != unitId) continue;
            UserQuest uq = userQuests.values().stream().filter(x -> x.questId == d.id && x.userId.equals(u.id)).findFirst().orElse(null);
            if (uq == null) {
                uq = new UserQuest((int) nextId(), d.id, u.id);
                userQuests.put(uq.id, uq);
            }
            out.add(uq);
        }
        return out;
    }

    /** The Seoul date (yyyyMMdd) of an instant, the day key the app's events use. */
    static String seoulDay(Instant t) {
        return java.time.format.DateTimeFormatter.ofPattern("yyyyMMdd").withZone(java.time.ZoneId.of("Asia/Seoul")).format(t);
    }

    /** Per unit: quest categories and quests (native, web, reward-ad, offerwall); fortunes; a quiz for each day with schedules. */
    private void seedPlay() {
        for (Unit u : units.values()) {
            QuestCategory daily = new QuestCategory(u.id * 10 + 1, u.id, "Daily");
            QuestCategory more = new QuestCategory(u.id * 10 + 2, u.id, "Web & ads");
            questCategories.put(daily.id, daily);
            questCategories.put(more.id, more);
            String b = "artistUnits/" + u.id + "/";
            addQuest(new QuestDef(u.id * 100 + 1, u.id, daily.id, "Read today's radar", "Open one radar news of " + u.name,
                    "normal", "blip://home/radar", "GET " + b + "radarContents/\\d+"), 10, 0, 1);
            addQuest(new QuestDef(u.id * 100 + 2, u.id, daily.id, "Like a schedule", "Like one of " + u.name + "'s schedules",
                    "normal", "blip://schedule", "POST " + b + "schedules/\\d+/likes"), 20, 0, 1);
            addQuest(new QuestDef(u.id * 100 + 3, u.id, daily.id, "Write a fan log", "Write a fan log about " + u.name,
                    "normal", "blip://fanLogPost", "POST " + b + "fanLogs"), 30, 1, 1);
            addQuest(new QuestDef(u.id * 100 + 4, u.id, more.id, "Bling quiz", "Answer today's quiz on the web",
                    "poll", "blip://inner?url=/web/bling/quiz", null), 10, 0, 1);
            addQuest(new QuestDef(u.id * 100 + 5, u.id, more.id, "Watch an ad", "Watch a short ad for bling",
                    "advertise", "", null), 5, 0, 3);
            addQuest(new QuestDef(u.id * 100 + 6, u.id, more.id, "Offerwall", "Join an offer for bling",
                    "offerwall", "", null), 50, 0, 1);
        }
        fortunes.put(1, List.of(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12));
        fortunes.put(2, List.of(1, 2, 3, 4, 5, 6, 7, 8, 9));
        for (Schedule s : schedules.values()) {
            String day = seoulDay(s.start);
            if (quizzes.values().stream().anyMatch(q -> q.unitId == s.unitId && q.date.equals(day))) continue;
            List<String> options = new ArrayList<>();
            options.add(s.title);
            schedules.values().stream().filter(o -> o.unitId == s.unitId && !seoulDay(o.start).equals(day)).map(o -> o.title)
                    .filter(t -> !options.contains(t)).limit(2).forEach(options::add);
            int id = (int) nextId();
            java.util.Collections.rotate(options, id % options.size());
            quizzes.put(id, new Quiz(id, s.unitId, day, s.id, "Which one is on " + unit(s.unitId).name + "'s schedule that day?",
                    options, options.indexOf(s.title) + 1));
        }
    }

    private void addQuest(QuestDef d, int point, int star, int totalCount) {
        d.point = point;
        d.star = star;
        d.totalCount = totalCount;
        quests.put(d.id, d);
    }

    // ---- seed: made-up artist units, members, schedules and official items ----

    private void seed() {
        Unit a = addUnit(1, "Starlight Nine", "Glimmers", false, "group", "2019-03-14",
                "Aria Venn", "Bodhi Lark", "Cass Moreau", "Dune Hale");
        Unit b = addUnit(2, "Moss & Ember", "Embers", false, "duo", "2021-08-02", "Ivo Stern", "Juno Reyes");
        Unit c = addUnit(3, "Rae Sol", "Sunrays", true, "solo", "2017-05-20", "Rae Sol");
        Unit d = addUnit(4, "Paper Kites Club", "Kitelings", false, "group", "2020-11-07", "Lio Park", "Mae Ortiz", "Noa Quill");
        Unit e = addUnit(5, "Tamsin Vale", "Valers", true, "solo", "2022-02-18", "Tamsin Vale");
        Instant day = now().truncatedTo(ChronoUnit.DAYS);
        String[][] plan = {{"-1", "Radio guest spot"}, {"0", "Fan sign event"}, {"0", "Live stream"},
                {"1", "Music show stage"}, {"7", "New single release"}};
        for (Unit u : List.of(a, b, c, d, e)) {
            u.tags.addAll(List.of("Stage", "Photo", "Tip"));
            u.quickComments.addAll(List.of("Love this!", "Amazing", "So proud"));
            int i = 0;
            for (String[] p : plan) {
                Schedule s = new Schedule(nextId(), u.id);
                s.title = u.name + " " + p[1];
                s.message = p[1] + " of " + u.name;
                s.start = day.plus(Duration.ofDays(Long.parseLong(p[0]))).plus(Duration.ofHours(10 + 3L * i++));
                s.end = s.start.plus(Duration.ofHours(1));
                s.typeId = 1 + i % 3;
                s.memberIds = u.members.stream().map(m -> m.id).collect(Collectors.toList());
                schedules.put(s.id, s);
            }
            for (int k = 1; k <= 2; k++) {
                JsonObject radar = new JsonObject();
                radar.addProperty("title", u.name + " news " + k);
                radar.addProperty("content", "Update number " + k + " about " + u.name + ".");
                radar.addProperty("source", k == 1 ? 3 : 53); // the app's numbers: a news site, a social post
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
        seedStartAndJoin();
        seedVideos();
    }

    /** An announced unit not open yet, and the vote page's candidates: each live schedule, the categories in turn. */
    private void seedStartAndJoin() {
        addUnit(6, "Echo Harbor", "Harborlights", false, "group", "2027-01-15", "Ren Aldo", "Sia Moon").disabled = true;
        int i = 0;
        for (Schedule sc : schedules.values()) {
            VoteCandidate v = new VoteCandidate(nextId(), i++ % 3, sc.unitId, sc.id);
            votes.put(v.id, v);
        }
    }

    // ---- content screens: radar history, laboratory songs, challenges, artist board, badges, phone verification ----

    public static final class Song {
        public final long id;
        public final int unitId;
        public final String title;
        public long views;
        public double viewsPerMinute;
        public final Instant released;
        Song(long id, int unitId, String title, long views, double viewsPerMinute, Instant released) {
            this.id = id; this.unitId = unitId; this.title = title; this.views = views;
            this.viewsPerMinute = viewsPerMinute; this.released = released;
        }
    }

    public static final class Challenge {
        public final int id, unitId, goal;
        public final String title, hashTag;
        public final Instant start;
        Challenge(int id, int unitId, int goal, String title, String hashTag, Instant start) {
            this.id = id; this.unitId = unitId; this.goal = goal; this.title = title; this.hashTag = hashTag; this.start = start;
        }
        /** The challenge day (1 = the first) a time falls on. */
        int dayOf(Instant t) { return (int) Duration.between(start, t).toDays() + 1; }
    }

    /** Music video view milestones the laboratory counts towards. */
    static final long[] MILESTONES = {1_000_000L, 10_000_000L, 50_000_000L, 100_000_000L, 500_000_000L, 1_000_000_000L};

    public final List<Song> songs = new ArrayList<>();
    public final List<Challenge> challenges = new ArrayList<>();
    /** Artist board info groups and links per unit. */
    public final Map<Integer, List<Map<String, Object>>> unitInfo = new HashMap<>(), unitLinks = new HashMap<>();
    /** Badges each user has earned: user id -> "unitId:namespace:level" -> when. */
    public final Map<String, Map<String, Instant>> badges = new HashMap<>();
    /** User ids and provider accounts whose phone number passed SMS verification. */
    public final Set<String> verified = new HashSet<>();

    boolean isVerified(User u) {
        return verified.contains(u.id) || byProvider.entrySet().stream()
                .anyMatch(e -> e.getValue() == u && verified.contains(e.getKey().substring(e.getKey().indexOf(':') + 1)));
    }

    /** Live fan logs written for a challenge (its id in the fan log's userQuestId or metadata.challengeId). */
    List<Content> challengeLogs(Challenge ch) {
        return contents.values().stream().filter(c -> !c.deleted && c.kind.equals("fanLogs") && c.unitId == ch.unitId
                && (Json.num(c.body, "userQuestId", 0) == ch.id || Json.num(metadata(c), "challengeId", 0) == ch.id))
                .collect(Collectors.toList());
    }

    private static JsonObject metadata(Content c) {
        try {
            JsonElement e = com.google.gson.JsonParser.parseString(Json.str(c.body, "metadata", "{}"));
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException notJson) {
            return null;
        }
    }

    private void seedContentShapes() {
        Instant day = now().truncatedTo(ChronoUnit.DAYS);
        String[] songTitles = {"First Light", "Echo Park", "Bloom"};
        for (Unit u : units.values()) {
            for (String[] p : new String[][]{{"1", "yesterday"}, {"5", "last week"}}) {
                JsonObject radar = new JsonObject();
                radar.addProperty("title", u.name + " news from " + p[1]);
                radar.addProperty("content", "What " + u.name + " did " + p[1] + ".");
                radar.addProperty("source", 3);
                long id = nextId();
                contents.put(id, new Content(id, "radarContents", u.id, null, radar,
                        now().minus(Duration.ofDays(Long.parseLong(p[0]))).minus(Duration.ofHours(2))));
            }
            for (int k = 0; k < songTitles.length; k++) {
                songs.add(new Song(nextId(), u.id, songTitles[k], (long) (3 - k) * 4_200_000L * u.id + 730_000L * k,
                        120.5 * (3 - k), day.minus(Duration.ofDays(40L * (k + 1)))));
            }
            challenges.add(new Challenge((int) nextId(), u.id, 7, "7 days with " + u.name,
                    "#" + u.name.replaceAll("[^A-Za-z0-9]", ""), day.minus(Duration.ofDays(2))));
            String members = u.members.stream().map(m -> m.name).collect(Collectors.joining(", "));
            List<Map<String, Object>> items = new ArrayList<>();
            for (String[] kv : new String[][]{{"그룹", u.name}, {"멤버", members}, {"데뷔", u.openDate}, {"팬덤", u.fandomName}}) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("key", kv[0]);
                item.put("valueType", "string");
                item.put("value", kv[1]);
                items.add(item);
            }
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("layout", 1);
            group.put("items", items);
            unitInfo.put(u.id, new ArrayList<>(List.of(group)));
            List<Map<String, Object>> links = new ArrayList<>();
            // the two video channels share a type: the board shows one item that opens a sheet of both
            String[] names = {"Official site", "Video channel", "Live video channel"};
            for (int k = 0; k < names.length; k++) {
                Map<String, Object> link = new LinkedHashMap<>();
                link.put("name", u.name + " " + names[k]);
                link.put("path", "web/artist/" + u.id + "/" + (k + 1));
                link.put("type", Math.min(k + 1, 2));
                link.put("image", null);
                link.put("isMulti", false);
                links.add(link);
            }
            unitLinks.put(u.id, links);
        }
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
