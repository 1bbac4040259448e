/*
 * Registers one set of HTTP handlers for user-written content on a Router, backed by the in-memory
 * State and rendered through Views. Each handler reads path, query and body values from its Req,
 * picks items from s.contents (mostly through filter, which applies unit, access level and
 * viewer), then sorts, pages and wraps them into maps built with Json.m. Writes change the shared
 * Content and Comment objects in place. Deletes only set a deleted flag, and likes, pins, dislikes
 * and answers live in per-item collections. Notifications go out through s.notify when an item is
 * liked, answered, commented on or a user is tagged.
 */
package me.brilelia.blip.standin;

import static me.brilelia.blip.standin.Json.m;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import me.brilelia.blip.standin.StandInServer.ApiError;
import me.brilelia.blip.standin.StandInServer.Req;
import me.brilelia.blip.standin.StandInServer.Router;
import me.brilelia.blip.standin.State.Comment;
import me.brilelia.blip.standin.State.Content;
import me.brilelia.blip.standin.State.User;

/**
 * What users write, one engine for every kind: fan logs, topics, collections, chitchats, radar
 * contents, trivia, stanning log and grill threads; with likes, pins, views, reports and
 * comments; plus the timeline, searches, hot lists and the my-page lists that read them.
 */
final class ContentRoutes {
    /**
     * No instances; every member is static and works on the State passed in.
     */
    private ContentRoutes() {}

    /** Kinds users write, and the field their create reply wraps the item in (null: the item itself). */
    private static final Map<String, String> WRAP = Map.of("fanLogs", "", "topics", "topic", "collections", "collection",
            "chitchats", "chitchat", "trivia", "trivia", "stanningLog", "stanningLog");

    /**
     * Routes are registered once per kind in a loop, so every kind gets the same paths under
     * artistUnits/{unitId}/<kind>. Only kinds present in WRAP get create, edit and delete routes,
     * so radarContents is read-only. The lambdas capture s, so all handlers share the same State.
     */
    static void register(Router r, State s) {
        for (String kind : List.of("fanLogs", "topics", "collections", "chitchats", "radarContents", "trivia", "stanningLog")) {
            String base = "artistUnits/{unitId}/" + kind;
            r.get(base + "/{id}", q -> view(s, s.content(kind, q.pl("id")), q.viewer()));
            // A linear scan over every stored item for the first non-deleted item of this kind
            // whose idHash matches. The unit in the path plays no part in the match; no match
            // gives 404.
            r.get(base + "/hash/{idHash}", q -> s.contents.values().stream()
                    .filter(c -> !c.deleted && c.kind.equals(kind) && c.idHash().equals(q.p("idHash"))).findFirst()
                    .map(c -> view(s, c, q.viewer())).orElseThrow(() -> new ApiError(404, "no " + kind)));
            // Ranked by hot's score of likes times 3 plus views. For example, 2 likes and 5 views
            // score 11, while 4 likes and 0 views score 12 and come first. Only the first ten are
            // returned.
            r.get(base + "/hot", q -> hot(s, kind, q).stream().limit(10).map(c -> view(s, c, q.viewer())).collect(Collectors.toList()));
            r.post(base + "/{id}/likes", q -> like(s, q, kind, true));
            r.delete(base + "/{id}/likes", q -> like(s, q, kind, false));
            r.post(base + "/{id}/pins", q -> pin(s, q, kind, true));
            r.delete(base + "/{id}/pins", q -> pin(s, q, kind, false));
            // Each call adds one view with no check of who asks or whether they already viewed, so
            // repeated calls keep raising the count.
            r.post(base + "/{id}/viewCount", q -> {
                Content c = s.content(kind, q.pl("id"));
                c.views++;
                return m("contentId", c.id, "viewCount", c.views);
            });
            // The stored report is a copy of the sent body with contentId and the reporter's id
            // added; nothing about the item itself changes.
            r.post(base + "/{id}/reports", q -> {
                Content c = s.content(kind, q.pl("id"));
                JsonObject rep = q.body().deepCopy();
                rep.addProperty("contentId", c.id);
                rep.addProperty("reporter", q.me().id);
                s.reports.add(rep);
                return m("contentId", c.id, "message", "reported");
            });
            // fanLogs maps to an empty string, but write returns a fan log's view before WRAP is
            // read, so that entry only marks the kind as writable.
            if (WRAP.containsKey(kind)) {
                r.post(base, q -> write(s, q, kind, null));
                r.put(base + "/{id}", q -> write(s, q, kind, s.content(kind, q.pl("id"))));
                // A soft delete: the item stays in s.contents with the flag set, and the scans in
                // this class that read s.contents directly skip flagged items.
                r.delete(base + "/{id}", q -> {
                    Content c = own(s, q, kind);
                    c.deleted = true;
                    return m("message", "deleted");
                });
            }
            // Comment routes are added under the same base, so every kind in the loop gets the
            // full comment set.
            comments(r, s, base, kind);
        }
        // Tips are collections; write sees "/tips" in the path and forces type 1 into the body.
        r.post("artistUnits/{unitId}/collections/tips", q -> write(s, q, "collections", null));
        r.put("artistUnits/{unitId}/collections/tips/{id}", q -> write(s, q, "collections", s.content("collections", q.pl("id"))));
        // A dislike toggle that always clears the caller's like first. For example, a user who
        // liked the item loses the like and gains a dislike, giving -1. Calling again finds the
        // dislike present and removes it, giving 0. likeCount reports likes, not dislikes.
        r.post("artistUnits/{unitId}/trivia/{id}/dislikes", q -> {
            User me = q.me();
            Content c = s.content("trivia", q.pl("id"));
            c.likes.remove(me.id);
            if (!c.dislikes.add(me.id)) c.dislikes.remove(me.id);
            return m("contentId", c.id, "likeCount", c.likes.size(), "myLikeState", c.dislikes.contains(me.id) ? -1 : 0);
        });

        // ---- lists by kind ----
        r.get("artistUnits/{unitId}/fanLogs", q -> {
            User me = q.me();
            return byPeriod(s, q, c -> me.id.equals(c.authorId));
        });
        // Another user's fan logs; filter still hides non-public ones unless the viewer is that
        // user.
        r.get("artistUnits/{unitId}/fanLogs/users/{userId}", q -> byPeriod(s, q, c -> q.p("userId").equals(c.authorId)));
        r.get("artistUnits/{unitId}/fanLogs/search", q -> q.page(search(s, q, "fanLogs", "contents"), c -> Views.fanLog(s, c, q.viewer(), true)));
        r.get("/artistUnits/{unitId}/fanLogs/list", q -> {
            User me = q.me();
            return q.page(filter(s, q, "fanLogs", c -> me.id.equals(c.authorId)), c -> Views.fanLog(s, c, me, true));
        });
        // Items without a scheduleId read as 0, so they never match a real schedule id.
        r.get("artistUnits/{unitId}/fanLogs/schedules/{scheduleId}", q -> q.page(filter(s, q, "fanLogs",
                c -> Json.num(c.body, "scheduleId", 0) == q.pl("scheduleId")), c -> Views.fanLog(s, c, q.viewer(), false)));
        // Pages over the liker ids in the like set's iteration order.
        r.get("artistUnits/{unitId}/fanLogs/{id}/likeUsers", q -> {
            Content c = s.content("fanLogs", q.pl("id"));
            return q.page(new ArrayList<>(c.likes), u -> Views.profile(s, u, q.viewer(), c.unitId));
        });
        // Every filter is skipped when its query value is absent. Asking for the path's own unit
        // id among artistId lets every topic pass the artist test. involved=1 keeps only topics
        // the viewer answered, so an anonymous viewer gets none. inProgress=1 keeps topics whose
        // endTime is still ahead.
        r.get("artistUnits/{unitId}/topics", q -> {
            List<String> types = q.qs("type");
            List<Integer> artists = q.qs("artistId").stream().map(Integer::parseInt).collect(Collectors.toList());
            User v = q.viewer();
            List<Content> list = filter(s, q, "topics", c -> (types.isEmpty() || types.contains(Json.str(c.body, "type", "")))
                    && (artists.isEmpty() || artists.contains(q.pi("unitId")) || Json.ints(c.body, "artistIds").stream().anyMatch(artists::contains))
                    && (q.q("involved") == null || q.qi("involved", 0) == 0 || (v != null && c.answers.containsKey(v.id)))
                    && (q.qi("inProgress", 0) == 0 || s.now().isBefore(endTime(c))));
            return q.page(ordered(list, q.q("orderBy")), c -> Views.topic(s, c, v));
        });
        r.get("artistUnits/{unitId}/topics/{id}/totalRespondents", q -> m("count", s.content("topics", q.pl("id")).answers.size()));
        // optionIds wins over answer when both are sent. A second answer from the same user
        // replaces the first because answers is keyed by user id. The reply takes result from the
        // item map that Views.topic builds.
        r.post("artistUnits/{unitId}/topics/{id}/answers", q -> {
            User me = q.me();
            Content c = s.content("topics", q.pl("id"));
            JsonObject b = q.body();
            JsonElement answer = b.has("optionIds") ? b.get("optionIds") : b.get("answer");
            if (answer == null || answer.isJsonNull()) throw new ApiError(400, "no answer");
            c.answers.put(me.id, answer);
            s.notify(c.authorId, c.unitId, 2, "Topic", Views.profile(s, me.id, null, c.unitId).get("nickname") + " answered your topic", null);
            return m("message", "answered", "result", ((Map<?, ?>) Views.topic(s, c, me).get("item")).get("result"));
        });
        // tagId is a 1-based position in the unit's tag list, matching the ids the tags route
        // hands out. With tags ["a","b"], tagId=2 gives i=1, which is "b", while 0 or 3 fall
        // outside and match nothing. A collection passes if it holds any asked tag.
        r.get("artistUnits/{unitId}/collections", q -> {
            List<Integer> artists = q.qs("artistId").stream().map(Integer::parseInt).collect(Collectors.toList());
            List<String> tagIds = q.qs("tagId");
            List<String> tags = s.unit(q.pi("unitId")).tags;
            List<Content> list = filter(s, q, "collections", c -> (artists.isEmpty() || artists.contains(q.pi("unitId")) || Json.ints(c.body, "artistIds").stream().anyMatch(artists::contains))
                    && (tagIds.isEmpty() || tagIds.stream().anyMatch(t -> {
                        int i = Integer.parseInt(t) - 1;
                        return i >= 0 && i < tags.size() && Json.arr(c.body, "tags").contains(new com.google.gson.JsonPrimitive(tags.get(i)));
                    }))
                    && (q.q("type") == null || Json.num(c.body, "type", 0) == q.qi("type", 0)));
            return q.page(ordered(list, q.q("orderBy")), c -> Views.collection(s, c, q.viewer()));
        });
        r.get("artistUnits/{unitId}/collections/search", q -> q.page(search(s, q, "collections", "title"), c -> Views.collection(s, c, q.viewer())));
        r.get("artistUnits/{unitId}/collections/tags", q -> {
            List<String> tags = s.unit(q.pi("unitId")).tags;
            List<Object> out = new ArrayList<>();
            // Ids are list position plus one; they stay stable only because write appends new tags
            // and never reorders them.
            for (int i = 0; i < tags.size(); i++) out.add(m("tagId", i + 1, "tagName", tags.get(i), "image", null, "isCheck", false));
            return out;
        });
        r.get("artistUnits/{unitId}/chitchats", q -> q.page(filter(s, q, "chitchats", c -> true), c -> Views.chitchat(s, c, q.viewer())));
        r.get("artistUnits/{unitId}/radarContents", q -> q.page(filter(s, q, "radarContents", c -> inChannels(q, c)), c -> Views.radar(s, c, q.viewer())));
        // Splits the hot-ranked radar items into age buckets by day, keeping hot order inside
        // each. An item is in bucket [from,to) when it is newer than now minus to days and not
        // newer than now minus from days. A 30-hour-old item falls in yesterday (1 to 2 days);
        // items older than 8 days appear in no bucket.
        r.get("artistUnits/{unitId}/radarContents/popular", q -> {
            Instant now = s.now();
            List<Content> hot = hot(s, "radarContents", q);
            java.util.function.BiFunction<Integer, Integer, List<Object>> aged = (from, to) -> hot.stream()
                    .filter(c -> c.created.isAfter(now.minus(java.time.Duration.ofDays(to))) && !c.created.isAfter(now.minus(java.time.Duration.ofDays(from))))
                    .map(c -> Views.radar(s, c, q.viewer())).collect(Collectors.toList());
            return m("today", aged.apply(0, 1), "yesterday", aged.apply(1, 2), "lastWeek", aged.apply(2, 8),
                    "keywords", Views.keywords(s, q.pi("unitId")), "keywordsTime", Json.iso(now));
        });
        r.get("artistUnits/{unitId}/trivia", q -> {
            List<Integer> artists = q.qs("artistId").stream().map(Integer::parseInt).collect(Collectors.toList());
            String cat = q.q("category");
            // isHot=1 keeps trivia with at least three likes; artistId matches the item's single
            // artistId field rather than a list.
            List<Content> list = filter(s, q, "trivia", c -> (artists.isEmpty() || artists.contains(q.pi("unitId")) || artists.contains(Json.num(c.body, "artistId", 0)))
                    && (cat == null || cat.isEmpty() || cat.equals(Json.str(c.body, "category", "")))
                    && (q.qi("isHot", 0) == 0 || c.likes.size() >= 3));
            return q.page(ordered(list, q.q("orderBy")), c -> Views.trivia(s, c, q.viewer()));
        });
        r.get("artistUnits/{unitId}/stanningLog", q -> stanning(s, q, q.me().id));
        r.get("artistUnits/{unitId}/stanningLog/user/{userId}", q -> stanning(s, q, q.p("userId")));
        // Unlike the per-kind lists, this reads s.contents directly, so access level and the
        // viewer's rights are not consulted. Only kinds with a namespace are included, and the top
        // ten by likes are returned.
        r.get("artistUnits/{unitId}/hotContents", q -> {
            User v = q.viewer();
            return s.contents.values().stream().filter(c -> !c.deleted && c.unitId == q.pi("unitId") && Views.NAMESPACE.containsKey(c.kind))
                    .sorted(Comparator.comparingInt((Content c) -> -c.likes.size())).limit(10)
                    .map(c -> Views.archive(s, c, v)).collect(Collectors.toList());
        });
        // commonPage lists cross every unit: the top twenty of a kind by likes, optionally
        // narrowed to one category.
        for (String kind : List.of("collections", "fanLogs", "radarContents", "topics", "trivia")) {
            r.get("commonPage/" + kind, q -> s.contents.values().stream().filter(c -> !c.deleted && c.kind.equals(kind)
                            && (q.q("category") == null || q.q("category").equals(Json.str(c.body, "category", ""))))
                    .sorted(Comparator.comparingInt((Content c) -> -c.likes.size())).limit(20)
                    .map(c -> view(s, c, q.viewer())).collect(Collectors.toList()));
        }

        // ---- timeline ----
        r.get("artistUnits/{unitId}/timeline", q -> q.page(filter(s, q, "fanLogs", ContentRoutes::isPublic), c -> Views.fanLog(s, c, q.viewer(), true)));
        r.get("artistUnits/{unitId}/timeline/new", q -> {
            User v = q.viewer();
            // An anonymous viewer gets an empty page, because the test needs a viewer who follows
            // the author in this unit.
            return q.page(filter(s, q, "fanLogs", c -> isPublic(c) && v != null && v.following(c.unitId).contains(c.authorId)),
                    c -> Views.fanLog(s, c, v, true));
        });
        r.get("artistUnits/{unitId}/timeline/tags", q -> m("tags", s.unit(q.pi("unitId")).tags));
        r.get("/artistUnits/{unitId}/timeline/contents", q -> {
            List<Integer> ns = q.qs("namespace").stream().map(Integer::parseInt).collect(Collectors.toList());
            return q.page(timeline(s, q, c -> ns.isEmpty() || ns.contains(Views.NAMESPACE.get(c.kind))), c -> timelineItem(s, c, q.viewer()));
        });
        // Matches the keyword against the whole JSON text of the body, keys included. A keyword
        // such as "contents" therefore hits every fan log that has that field.
        r.get("artistUnits/{unitId}/timeline/contents/search", q -> {
            String k = keyword(q);
            return q.page(timeline(s, q, c -> c.body.toString().toLowerCase(Locale.ROOT).contains(k)), c -> timelineItem(s, c, q.viewer()));
        });

        // ---- my page lists ----
        String my = "favoriteArtistUnits/{unitId}/my";
        // Each row is the kind, then the reply key for its count, then the reply key for its page.
        Object[][] mine = {{"fanLogs", "fanLogCount", "fanLogs"}, {"topics", "topicCount", "topics"},
                {"collections", "collectionCount", "collections"}, {"chitchats", "chitchatCount", "chitchats"},
                {"trivia", "triviaCount", "trivia"}};
        for (Object[] k : mine) {
            String kind = (String) k[0];
            // Each lambda captures its own row k, so the keys stay tied to the right kind after
            // the loop ends.
            r.get(my + "/" + kind, q -> mineList(s, q, kind, q.me().id, (String) k[1], (String) k[2]));
            r.get(my + "/" + kind + "/{userId}", q -> mineList(s, q, kind, q.p("userId"), (String) k[1], (String) k[2]));
        }
        r.get(my + "/contentCount", q -> {
            User me = q.me();
            return counts(s, q.pi("unitId"), c -> me.id.equals(c.authorId), "contentCount");
        });
        r.get("/" + my + "/likeCount", q -> {
            User me = q.me();
            return counts(s, q.pi("unitId"), c -> c.likes.contains(me.id), "likeCount");
        });
        r.get("/" + my + "/pinCount", q -> {
            User me = q.me();
            return counts(s, q.pi("unitId"), c -> c.pins.contains(me.id), "pinCount");
        });
        r.get(my + "/pins", q -> pins(s, q, q.me().id));
        r.get(my + "/pins/{userId}", q -> pins(s, q, q.p("userId")));
        // namespace defaults to 700, and 400 selects liked schedules instead of content. Any other
        // value is mapped back to the kind with that namespace, falling back to fanLogs when none
        // has it. count is the size of the returned page, not of every liked item, and the same
        // page is also sent under the kind's name.
        r.get("/" + my + "/likes", q -> {
            User me = q.me();
            int ns = q.qi("namespace", 700);
            int unitId = q.pi("unitId");
            if (ns == 400) {
                List<State.Schedule> liked = s.schedules.values().stream().filter(x -> x.unitId == unitId && x.likes.contains(me.id)).collect(Collectors.toList());
                return m("contents", q.page(liked, x -> Views.schedule(s, x, me, false)));
            }
            String kind = Views.NAMESPACE.entrySet().stream().filter(e -> e.getValue() == ns).map(Map.Entry::getKey).findFirst().orElse("fanLogs");
            List<Object> items = q.page(filter(s, q, kind, c -> c.likes.contains(me.id)), c -> view(s, c, me));
            return m("contents", items, "count", items.size(), kind, items);
        });
    }

    // ---- write and react ----

    private static Object write(State s, Req q, String kind, Content existing) {
        // Serves create when existing is null and edit otherwise; the body sent becomes the item's
        // whole body, so an edit replaces fields rather than merging them.
        User me = q.me();
        int unitId = q.pi("unitId");
        s.unit(unitId);
        JsonObject b = q.body();
        if (kind.equals("collections") && q.path.contains("/tips")) b.addProperty("type", 1);
        // A fan log needs text or at least one image. The one exception is keepType 400 with a
        // nonzero scheduleId: such a log may be empty, while one with keepType 400 and no
        // scheduleId is rejected.
        if (kind.equals("fanLogs") && Json.str(b, "contents", "").isBlank() && Json.arr(b, "images").size() == 0
                && !(Json.num(b, "keepType", 0) == 400 && Json.num(b, "scheduleId", 0) != 0)) {
            throw new ApiError(400, "empty fan log");
        }
        // Unknown tags are appended to the unit's shared tag list, which is what gives them tagIds
        // in the collection routes.
        if (kind.equals("collections")) {
            List<String> tags = s.unit(unitId).tags;
            for (JsonElement t : Json.arr(b, "tags")) if (!tags.contains(t.getAsString())) tags.add(t.getAsString());
        }
        Content c;
        if (existing == null) {
            // New items take the next id from State and the current time from s.now(), so ids and
            // times follow State's clock and counter.
            c = new Content(s.nextId(), kind, unitId, me.id, b, s.now());
            s.contents.put(c.id, c);
        } else {
            if (!me.id.equals(existing.authorId)) throw new ApiError(403, "not yours");
            c = existing;
            // A topic becomes frozen once anyone has answered it, so existing answers never refer
            // to options that an edit changed.
            if (kind.equals("topics") && !c.answers.isEmpty()) throw new ApiError(409, "topic already answered");
            c.body = b;
            c.updated = s.now();
        }
        if (kind.equals("fanLogs")) return Views.fanLog(s, c, me, true);
        return m("message", existing == null ? "created" : "updated", WRAP.get(kind), view(s, c, me));
    }

    /**
     * Fetches the item of this kind by path id and gives 403 unless the caller wrote it.
     */
    private static Content own(State s, Req q, String kind) {
        User me = q.me();
        Content c = s.content(kind, q.pl("id"));
        if (!me.id.equals(c.authorId)) throw new ApiError(403, "not yours");
        return c;
    }

    private static Object like(State s, Req q, String kind, boolean on) {
        User me = q.me();
        Content c = s.content(kind, q.pl("id"));
        // The notification and the dislike removal happen only when the like was newly added, so
        // liking twice notifies once. myLikeState is read from the set after the change.
        if (on && c.likes.add(me.id)) {
            c.dislikes.remove(me.id);
            s.notify(c.authorId, c.unitId, 3, "Like", Views.profile(s, me.id, null, c.unitId).get("nickname") + " liked your post",
                    Views.open(c, false));
        }
        if (!on) c.likes.remove(me.id);
        return m("contentId", c.id, "likeCount", c.likes.size(), "myLikeState", c.likes.contains(me.id) ? 1 : 0);
    }

    private static Object pin(State s, Req q, String kind, boolean on) {
        User me = q.me();
        Content c = s.content(kind, q.pl("id"));
        // myPinState echoes the request flag; after the add or remove it equals the caller's
        // membership anyway.
        if (on) c.pins.add(me.id); else c.pins.remove(me.id);
        return m("contentId", c.id, "pinCount", c.pins.size(), "myPinState", on ? 1 : 0);
    }

    // ---- comments, the same set under every kind ----

    private static void comments(Router r, State s, String base, String kind) {
        // Top-level comments only (parent null), without those by users the viewer blocks in this
        // unit. The list is reversed for every order but "old"; like and popularity then sort by
        // likes, and because List.sort is stable, ties keep the reversed order.
        r.get(base + "/{id}/comments", q -> {
            Content c = s.content(kind, q.pl("id"));
            User v = q.viewer();
            List<Comment> top = s.commentsOf(c.id, null).stream()
                    .filter(x -> v == null || !v.blocks(c.unitId).contains(x.authorId)).collect(Collectors.toList());
            if (!"old".equalsIgnoreCase(q.q("orderBy"))) java.util.Collections.reverse(top);
            if ("like".equalsIgnoreCase(q.q("orderBy")) || "popularity".equalsIgnoreCase(q.q("orderBy"))) top.sort(Comparator.comparingInt((Comment x) -> -x.likes.size()));
            return q.page(top, x -> Views.comment(s, x, v, c.unitId));
        });
        // Replies to one comment, with no block filter applied.
        r.get(base + "/{id}/comments/{commentId}/children", q -> {
            Content c = s.content(kind, q.pl("id"));
            return q.page(s.commentsOf(c.id, q.pl("commentId")), x -> Views.comment(s, x, q.viewer(), c.unitId));
        });
        r.post(base + "/{id}/comments", q -> {
            User me = q.me();
            Content c = s.content(kind, q.pl("id"));
            JsonObject b = q.body();
            // The text comes from "comment", falling back to "message", and is trimmed before the
            // empty check, so a blank-only comment gives 400.
            String text = Json.str(b, "comment", Json.str(b, "message", "")).trim();
            if (text.isEmpty()) throw new ApiError(400, "empty comment");
            // parentId 0 or missing means top-level. A nonzero parent only has to exist in
            // s.comments.
            long parent = Json.num(b, "parentId", 0);
            if (parent != 0 && !s.comments.containsKey(parent)) throw new ApiError(404, "no parent comment");
            Comment cm = new Comment(s.nextId(), kind, c.id, parent == 0 ? null : parent, me.id, s.now());
            cm.message = text;
            String tagged = Json.str(b, "taggedUserId", "");
            // A taggedComment object's userId overrides taggedUserId, and an empty result means no
            // one is tagged.
            if (b.has("taggedComment") && b.get("taggedComment").isJsonObject()) tagged = Json.str(b.getAsJsonObject("taggedComment"), "userId", "");
            cm.taggedUserId = tagged.isEmpty() ? null : tagged;
            s.comments.put(cm.id, cm);
            String who = (String) Views.profile(s, me.id, null, c.unitId).get("nickname");
            Map<String, Object> link = Views.open(c, true);
            // The author is not told of their own comment; a tagged user is told separately, even
            // if they are also the author.
            if (!me.id.equals(c.authorId)) s.notify(c.authorId, c.unitId, 1, "Comment", who + " commented: " + text, link);
            if (cm.taggedUserId != null) s.notify(cm.taggedUserId, c.unitId, 1, "Comment", who + " mentioned you: " + text, link);
            return m("message", "created", "comment", Views.comment(s, cm, me, c.unitId));
        });
        r.put(base + "/{id}/comments/{commentId}", q -> {
            Comment cm = ownComment(s, q, kind);
            // Edits read only "comment", unlike creation, which also accepts "message".
            String text = Json.str(q.body(), "comment", "").trim();
            if (text.isEmpty()) throw new ApiError(400, "empty comment");
            cm.message = text;
            cm.edited = true;
            return m("message", "updated", "comment", Views.comment(s, cm, q.me(), s.contents.get(cm.contentId).unitId));
        });
        r.delete(base + "/{id}/comments/{commentId}", q -> {
            // A soft delete; comment() then treats the comment as missing for any later edit, like
            // or report.
            ownComment(s, q, kind).deleted = true;
            return m("message", "deleted");
        });
        r.post(base + "/{id}/comments/{commentId}/likes", q -> commentLike(s, q, kind, true));
        r.delete(base + "/{id}/comments/{commentId}/likes", q -> commentLike(s, q, kind, false));
        r.post(base + "/{id}/comments/{commentId}/reports", q -> {
            JsonObject rep = q.body().deepCopy();
            rep.addProperty("commentId", comment(s, q, kind).id);
            s.reports.add(rep);
            return m("message", "reported");
        });
    }

    /**
     * Gives 404 when the comment is missing, deleted, under another content id or under another
     * kind's routes, so an id reached through the wrong path never resolves.
     */
    private static Comment comment(State s, Req q, String kind) {
        Comment cm = s.comments.get(q.pl("commentId"));
        if (cm == null || cm.deleted || cm.contentId != q.pl("id") || !cm.kind.equals(kind)) throw new ApiError(404, "no comment");
        return cm;
    }

    private static Comment ownComment(State s, Req q, String kind) {
        Comment cm = comment(s, q, kind);
        if (!q.me().id.equals(cm.authorId)) throw new ApiError(403, "not yours");
        return cm;
    }

    /**
     * Comment likes send no notification, and myLikeState echoes the request flag as pin does.
     */
    private static Object commentLike(State s, Req q, String kind, boolean on) {
        User me = q.me();
        Comment cm = comment(s, q, kind);
        if (on) cm.likes.add(me.id); else cm.likes.remove(me.id);
        return m("commentId", cm.id, "likeCount", cm.likes.size(), "myLikeState", on ? 1 : 0);
    }

    // ---- helpers ----

    static Object view(State s, Content c, User v) { return Views.any(s, c, v); }

    /**
     * A missing accessLevel counts as 0, so items without the field are public.
     */
    static boolean isPublic(Content c) { return Json.num(c.body, "accessLevel", 0) == 0; }

    /** Items of a kind in the path's unit that the viewer may see and that pass the test, newest first. */
    static List<Content> filter(State s, Req q, String kind, Predicate<Content> test) {
        // Items that are not public are kept only for their author, so an anonymous viewer sees
        // public items alone.
        User v = q.viewer();
        return s.list(kind, q.pi("unitId"), v).stream()
                .filter(c -> isPublic(c) || (v != null && v.id.equals(c.authorId)))
                .filter(test).collect(Collectors.toList());
    }

    /**
     * Sorts the given list in place and returns it. like, popular, hot and popularity put the most
     * liked first, endtime puts the earliest closing first, and any other value keeps the input
     * order.
     */
    private static List<Content> ordered(List<Content> list, String orderBy) {
        if (orderBy != null && (orderBy.equalsIgnoreCase("like") || orderBy.equalsIgnoreCase("popular") || orderBy.equalsIgnoreCase("hot")
                || orderBy.equalsIgnoreCase("popularity"))) {
            list.sort(Comparator.comparingInt((Content c) -> -c.likes.size()));
        }
        if ("endtime".equalsIgnoreCase(orderBy)) list.sort(Comparator.comparing(ContentRoutes::endTime));
        return list;
    }

    /** When a topic closes (its duration after it was written). */
    static Instant endTime(Content c) { return c.created.plusSeconds(Math.max(300, Json.num(c.body, "duration", 86400))); }

    /**
     * Score = likes × 3 + views, highest first; the channel filter applies when channelId is
     * asked.
     */
    private static List<Content> hot(State s, String kind, Req q) {
        List<Content> list = filter(s, q, kind, c -> inChannels(q, c));
        list.sort(Comparator.comparingInt((Content c) -> -(c.likes.size() * 3 + c.views)));
        return list;
    }

    /** Whether a radar item's source is among the asked channels (none asked: every channel). */
    private static boolean inChannels(Req q, Content c) {
        List<String> channels = q.qs("channelId");
        return channels.isEmpty() || channels.contains(Json.str(c.body, "source", ""));
    }

    /**
     * keyword wins over title. A blank or missing value gives 400; otherwise the value is trimmed
     * and lowercased for case-blind contains matching.
     */
    private static String keyword(Req q) {
        String k = q.q("keyword") != null ? q.q("keyword") : q.q("title");
        if (k == null || k.isBlank()) throw new ApiError(400, "keyword missing");
        return k.trim().toLowerCase(Locale.ROOT);
    }

    private static List<Content> search(State s, Req q, String kind, String field) {
        String k = keyword(q);
        return filter(s, q, kind, c -> Json.str(c.body, field, "").toLowerCase(Locale.ROOT).contains(k));
    }

    /**
     * Each fan log is timed by its displayTime, falling back to its creation time. Both bounds are
     * inclusive, and a missing bound leaves that side open.
     */
    private static Object byPeriod(State s, Req q, Predicate<Content> who) {
        Instant from = Json.time(q.q("startTime")), to = Json.time(q.q("endTime"));
        List<Content> list = filter(s, q, "fanLogs", c -> {
            Instant t = Json.time(Json.str(c.body, "displayTime", null));
            if (t == null) t = c.created;
            return who.test(c) && (from == null || !t.isBefore(from)) && (to == null || !t.isAfter(to));
        });
        return q.page(list, c -> Views.fanLog(s, c, q.viewer(), true));
    }

    /**
     * Scans s.contents directly for fan logs, topics and collections in the unit. It keeps public
     * items or the viewer's own, drops authors the viewer blocks, and then reverses the scan
     * order.
     */
    private static List<Content> timeline(State s, Req q, Predicate<Content> test) {
        User v = q.viewer();
        int unitId = q.pi("unitId");
        List<Content> out = s.contents.values().stream().filter(c -> !c.deleted && c.unitId == unitId
                && List.of("fanLogs", "topics", "collections").contains(c.kind) && (isPublic(c) || (v != null && v.id.equals(c.authorId)))
                && (v == null || !v.blocks(unitId).contains(c.authorId)) && test.test(c)).collect(Collectors.toList());
        java.util.Collections.reverse(out);
        return out;
    }

    private static Object timelineItem(State s, Content c, User v) {
        int ns = Views.NAMESPACE.get(c.kind);
        // docId joins namespace and id with a dash, so namespace N and id 42 give "N-42"; score is
        // the like count as a float.
        return m("content", view(s, c, v), "namespace", ns, "docId", ns + "-" + c.id, "score", (float) c.likes.size(), "contentId", c.id);
    }

    private static Object stanning(State s, Req q, String userId) {
        User v = q.viewer();
        List<String> cats = q.qs("category");
        // Stanning logs use their own isPublic flag rather than accessLevel; the logs' owner, as
        // viewer, also sees the private ones.
        List<Content> list = s.list("stanningLog", q.pi("unitId"), v).stream().filter(c -> userId.equals(c.authorId)
                && (Json.bool(c.body, "isPublic") || (v != null && v.id.equals(userId)))
                && (cats.isEmpty() || cats.contains(Json.str(c.body, "category", "")))).collect(Collectors.toList());
        return m("stanningLogCount", list.size(), "stanningLogs", q.page(list, c -> Views.stanning(s, c, v)));
    }

    /**
     * The count is the full number of matches, while the list under listKey is only the requested
     * page.
     */
    private static Object mineList(State s, Req q, String kind, String userId, String countKey, String listKey) {
        List<Content> list = filter(s, q, kind, c -> userId.equals(c.authorId));
        return m(countKey, list.size(), listKey, q.page(list, c -> view(s, c, q.viewer())));
    }

    private static Object pins(State s, Req q, String userId) {
        int type = q.qi("type", 0);
        // type 0 means every kind; otherwise only kinds whose namespace equals type are kept.
        // Matches are reversed before paging.
        List<Content> list = s.contents.values().stream().filter(c -> !c.deleted && c.unitId == q.pi("unitId") && c.pins.contains(userId)
                && (type == 0 || Views.NAMESPACE.getOrDefault(c.kind, -1) == type)).collect(Collectors.toList());
        java.util.Collections.reverse(list);
        return m("pinCount", list.size(), "pins", q.page(list, c -> Views.archive(s, c, q.viewer())));
    }

    /**
     * Counts per kind and their total. Keys drop a trailing "s": fanLogs gives fanLogCount, while
     * trivia has no "s" and stays triviaCount. stanningLog is not counted. The total goes under
     * both "count" and totalKey.
     */
    private static Object counts(State s, int unitId, Predicate<Content> test, String totalKey) {
        Map<String, Object> out = m();
        int total = 0;
        for (String kind : List.of("fanLogs", "topics", "collections", "chitchats", "radarContents", "trivia")) {
            int n = (int) s.contents.values().stream().filter(c -> !c.deleted && c.unitId == unitId && c.kind.equals(kind) && test.test(c)).count();
            out.put(kind.replaceAll("s$", "") + "Count", n);
            total += n;
        }
        out.put("count", total);
        out.put(totalKey, total);
        return out;
    }
}
