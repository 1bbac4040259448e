/*
 * Quest and event routes on top of State. A user quest's state goes from 4 (not started) to 0
 * (started, counting), then to 1 (count reached, reward waiting), then to 2 (rewarded). The start
 * routes take 4 to 0. The process route and completed raise the count of a started quest and set 1
 * at totalCount; the server calls completed for each enveloped reply, and it counts at most one
 * quest per request, the first whose action regex matches the request's "METHOD path". Reward
 * turns 1 into 2 and adds the quest's point, doubled when the ad flag is sent, and its star to
 * totals keyed "userId:unitId". Fortune draws are kept per user, Seoul day and category, so a
 * repeat returns the same item. Quiz answers are kept per user and quiz, so each quiz is answered
 * once. Invite stamps are the user's type 9 notifications less the stamps already spent on
 * rewards.
 */
package me.brilelia.blip.standin;

import static me.brilelia.blip.standin.Json.iso;
import static me.brilelia.blip.standin.Json.m;

import java.time.Duration;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import me.brilelia.blip.standin.StandInServer.ApiError;
import me.brilelia.blip.standin.StandInServer.Req;
import me.brilelia.blip.standin.StandInServer.Router;
import me.brilelia.blip.standin.State.QuestDef;
import me.brilelia.blip.standin.State.Quiz;
import me.brilelia.blip.standin.State.User;
import me.brilelia.blip.standin.State.UserQuest;
import okhttp3.mockwebserver.MockResponse;

/**
 * The play system and events: quests per unit with categories, start, progress and rewards, the
 * user's points and rank, the quest a request completes (the common reply's {@code quest}), the
 * fortune cookie, the daily schedule quiz, and the invite-friend reward.
 */
final class PlayRoutes {
    private PlayRoutes() {}

    /** Bling a user can earn from quests in one day; the tab shows the progress towards it. */
    static final int MAX_DAILY_POINT = 300;

    static void register(Router r, State s) {
        quests(r, s);
        events(r, s);
    }

    private static void quests(Router r, State s) {
        for (String p : List.of("artistUnits/{unitId}/quest", "v3/quest/{unitId}", "v3/quest/{unitId}/mission")) {
            r.get(p, q -> {
                User me = q.me();
                int unitId = q.pi("unitId");
                int point = s.questPoints.getOrDefault(me.id + ":" + unitId, 0);
                return m("point", point, "completedZodiac", false,
                        "quests", s.userQuests(me, unitId).stream().map(uq -> quest(s, uq, q)).collect(Collectors.toList()),
                        "zodiacs", List.of(), "endTime", iso(s.now().truncatedTo(ChronoUnit.DAYS).plus(Duration.ofDays(1))),
                        "isEmptyPoint", point >= MAX_DAILY_POINT, "adTimer", 60, "userPoint", Math.min(point, MAX_DAILY_POINT),
                        "maxPoint", MAX_DAILY_POINT);
            });
        }
        r.get("/v3/quest/{unitId}/categories", q -> m("categories", s.questCategories.values().stream().filter(c -> c.unitId == q.pi("unitId"))
                .map(c -> m("id", c.id, "name", c.name)).collect(Collectors.toList())));
        r.get("/v3/quest/{unitId}/info", q -> {
            User me = q.me();
            int unitId = q.pi("unitId");
            int mine = s.questPoints.getOrDefault(me.id + ":" + unitId, 0);
            long above = s.users.values().stream().filter(u -> s.questPoints.getOrDefault(u.id + ":" + unitId, 0) > mine).count();
            return m("userStars", s.questStars.getOrDefault(me.id + ":" + unitId, 0), "totalPoint", mine,
                    "rank", m("currentRank", above + 1, "rankChange", 0));
        });
        // The first quest not started yet (the app's first quest of the day)
        r.post("artistUnits/{unitId}/quest/start", q -> {
            UserQuest uq = s.userQuests(q.me(), q.pi("unitId")).stream().filter(x -> x.state == 4).findFirst().orElse(null);
            if (uq == null) return error(404, "no quest to start");
            uq.state = 0;
            return quest(s, uq, q);
        });
        r.put("/v3/quest/{unitId}/userQuests/{id}/start", q -> {
            UserQuest uq = mine(s, q);
            if (uq == null) return error(404, "no quest " + q.p("id"));
            if (uq.state != 4 && uq.state != 0) return error(409, "quest already done");
            uq.state = 0;
            return m("link", link(s.quests.get(uq.questId), q));
        });
        // Reward-ad and web quests report their progress here; normal quests are done by their action
        r.post("artistUnits/{unitId}/quest/process", q -> {
            User me = q.me();
            UserQuest uq = s.userQuests.get(q.i("userQuestId"));
            if (uq == null || !uq.userId.equals(me.id) || s.quests.get(uq.questId).unitId != q.pi("unitId")) return error(404, "no quest in progress");
            if (uq.state == 4) uq.state = 0;
            if (uq.state != 0) return error(409, "quest already done");
            if (++uq.count >= s.quests.get(uq.questId).totalCount) uq.state = 1;
            return quest(s, uq, q);
        });
        r.put("v3/quest/{unitId}/userQuests/{id}/rewards", q -> reward(s, q, false));
        r.put("artistUnits/{unitId}/quest/{id}/reward", q -> reward(s, q, q.body().has("hasAdvertisement") && Json.bool(q.body(), "hasAdvertisement")));
    }

    private static UserQuest mine(State s, Req q) {
        User me = q.me();
        UserQuest uq = s.userQuests.get(q.pi("id"));
        return uq == null || !uq.userId.equals(me.id) || s.quests.get(uq.questId).unitId != q.pi("unitId") ? null : uq;
    }

    /** 404 not started, 400 not done yet, 409 rewarded already: the codes PlayBookPresenter.getReward tells apart. */
    private static Object reward(State s, Req q, boolean withAd) {
        UserQuest uq = mine(s, q);
        if (uq == null || uq.state == 4) return error(404, "quest not started");
        if (uq.state == 0) return error(400, "quest not done yet");
        if (uq.state != 1) return error(409, "reward already received");
        QuestDef d = s.quests.get(uq.questId);
        String key = uq.userId + ":" + d.unitId;
        int point = withAd ? d.point * 2 : d.point;
        s.questPoints.merge(key, point, Integer::sum);
        s.questStars.merge(key, d.star, Integer::sum);
        uq.state = 2;
        return m("point", point, "questId", d.id, "completedZodiac", false);
    }

    /** An error reply that also carries the message at the top, where PlayBookPresenter reads an error body. */
    private static MockResponse error(int code, String message) {
        return StandInServer.json(code, m("error", m("code", code, "message", message), "data", null, "message", message));
    }

    private static String link(QuestDef d, Req q) {
        return d.link.replace("url=/", "url=" + q.abs("/"));
    }

    static Map<String, Object> quest(State s, UserQuest uq, Req q) {
        QuestDef d = s.quests.get(uq.questId);
        return m("questId", d.id, "userQuestId", uq.id, "link", link(d, q), "name", d.name, "description", d.description,
                "count", uq.count, "level", 1, "point", d.point, "superblipPoint", d.point * 2, "star", d.star,
                "superblipStar", d.star * 2, "minPoint", d.point, "maxPoint", d.point, "state", uq.state, "weight", d.id,
                "totalCount", d.totalCount, "leftCount", Math.max(0, d.totalCount - uq.count),
                "endTime", iso(s.now().truncatedTo(ChronoUnit.DAYS).plus(Duration.ofDays(1))), "photoCard", 0,
                "iconType", d.star > 0 ? "star" : "bling", "type", d.type, "categoryId", d.categoryId);
    }

    /**
     * The common reply's {@code quest}: the first started quest of the viewer whose action this
     * request is; it counts, and when its count is reached the quest is done (state 1, reward waiting).
     */
    static Object completed(State s, Req q) {
        User me = q.viewer();
        if (me == null) return null;
        String call = q.method + " " + (q.path.startsWith("/") ? q.path.substring(1) : q.path);
        for (UserQuest uq : s.userQuests.values()) {
            QuestDef d = s.quests.get(uq.questId);
            if (uq.state != 0 || !uq.userId.equals(me.id) || d.action == null || !call.matches(d.action)) continue;
            if (++uq.count < d.totalCount) return null;
            uq.state = 1;
            return m("questId", d.id, "isFinished", true, "quest", quest(s, uq, q), "planetLevel", null, "photoCardPath", null);
        }
        return null;
    }

    private static void events(Router r, State s) {
        // The fortune cookie: one item a day per category, drawn from the seeded fortunes
        r.post("event/fortune", q -> {
            User me = q.me();
            int category = q.i("category");
            List<Integer> items = s.fortunes.get(category);
            if (items == null) throw new ApiError(400, "no fortune category " + category);
            String key = me.id + ":" + State.seoulDay(s.now()) + ":" + category;
            Integer drawn = s.fortuneDraws.get(key);
            if (drawn != null) return m("category", category, "item", drawn, "isDuplicated", true);
            int item = items.get(new java.util.Random().nextInt(items.size()));
            s.fortuneDraws.put(key, item);
            return m("category", category, "item", item, "isDuplicated", false);
        });

        // The schedule quiz of the day (Seoul) for the user's first unit
        r.get("event/quiz", q -> {
            User me = q.me();
            int unitId = me.favs.isEmpty() ? s.units.keySet().iterator().next() : me.favs.keySet().iterator().next();
            String day = q.q("date") == null || q.q("date").isEmpty() ? State.seoulDay(s.now()) : q.q("date");
            Quiz z = s.quizzes.values().stream().filter(x -> x.unitId == unitId && x.date.equals(day)).findFirst()
                    .orElseThrow(() -> new ApiError(404, "no quiz today"));
            List<Object> options = new ArrayList<>();
            for (int i = 0; i < z.options.size(); i++) options.add(m("selection", i + 1, "option", z.options.get(i)));
            return m("id", z.id, "quizType", 1, "date", z.date, "question", z.question, "options", options,
                    "namespace", 400, "contentId", z.scheduleId, "unitId", z.unitId,
                    "withinBudget", !s.quizAnswers.containsKey(me.id + ":" + z.id));
        });
        // A right answer wins one of the roulette's points, a wrong one 0
        r.post("event/quiz", q -> {
            User me = q.me();
            Quiz z = s.quizzes.get(q.i("id"));
            if (z == null) throw new ApiError(404, "no quiz " + q.i("id"));
            String key = me.id + ":" + z.id;
            if (s.quizAnswers.containsKey(key)) throw new ApiError(409, "quiz already answered");
            int point = q.i("selection") == z.answer
                    ? State.ROULETTE_POINTS.get(new java.util.Random().nextInt(State.ROULETTE_POINTS.size())) : 0;
            s.quizAnswers.put(key, point);
            return m("point", point);
        });

        // Invite friends: a stamp per friend who joined with the user's code, spent on rewards
        r.get("invitation/invitationInfo", q -> inviteInfo(s, q.me()));
        r.put("invitation/reward", q -> {
            User me = q.me();
            String item = q.s("item");
            int stamps = q.i("stampCount");
            if (item.isBlank() || q.s("contact").isBlank() || stamps <= 0) throw new ApiError(400, "reward and contact needed");
            if (s.inviteRewards.stream().anyMatch(x -> x.userId.equals(me.id) && x.item.equals(item))) throw new ApiError(409, "reward already taken");
            if ((int) inviteInfo(s, me).get("stampCount") < stamps) throw new ApiError(400, "not enough stamps");
            s.inviteRewards.add(new State.InviteReward(me.id, item, stamps, q.s("contact"), s.now()));
            return inviteInfo(s, me);
        });
    }

    private static Map<String, Object> inviteInfo(State s, User me) {
        long invited = s.notifications.stream().filter(n -> n.userId.equals(me.id) && n.type == 9).count();
        List<State.InviteReward> mine = s.inviteRewards.stream().filter(x -> x.userId.equals(me.id))
                .sorted(Comparator.comparing(x -> x.created)).collect(Collectors.toList());
        int spent = mine.stream().mapToInt(x -> x.stampCount).sum();
        return m("stampCount", (int) invited - spent, "inviteCount", invited,
                "rewards", mine.stream().map(x -> x.item).collect(Collectors.toList()));
    }
}
