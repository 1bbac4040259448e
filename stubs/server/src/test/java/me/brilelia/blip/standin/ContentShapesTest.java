package me.brilelia.blip.standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

import org.junit.Test;

/** The shapes and seed data the app's content screens read (radar, lab, artist board, badges, challenges, archive ...). */
public class ContentShapesTest extends StandInHttp {
    private long fanLog(String cookie, String extra) throws IOException {
        return obj("POST", "/artistUnits/1/fanLogs", "{\"contents\":\"Day one\",\"metadata\":\"{}\"" + extra + "}", cookie).get("id").getAsLong();
    }

    @Test public void radarPopularByAge() throws IOException {
        JsonObject popular = obj("GET", "/artistUnits/1/radarContents/popular", null, null);
        for (String k : new String[]{"today", "yesterday", "lastWeek"}) assertTrue(k, popular.getAsJsonArray(k).size() > 0);
        assertEquals(1, popular.getAsJsonArray("keywords").get(0).getAsJsonObject().get("rank").getAsInt());
        assertFalse(popular.get("keywordsTime").getAsString().isEmpty());
    }

    @Test public void laboratory() throws IOException {
        JsonObject lab = obj("GET", "/v2/artistUnits/1/lab", null, null);
        assertTrue(lab.getAsJsonArray("musicRankings").get(0).getAsJsonObject().getAsJsonArray("items").size() > 0);
        JsonArray hours = lab.getAsJsonArray("musicRankings").get(0).getAsJsonObject().getAsJsonArray("items").get(0).getAsJsonObject().getAsJsonArray("rankHistory");
        assertEquals(12, hours.size());
        assertEquals(3600_000, java.time.Duration.between(java.time.Instant.parse(hours.get(10).getAsJsonObject().get("date").getAsString()),
                java.time.Instant.parse(hours.get(11).getAsJsonObject().get("date").getAsString())).toMillis());
        JsonObject views = arr("/artistUnits/1/lab/musicVideos", null).get(0).getAsJsonObject().getAsJsonObject("viewCount");
        assertTrue(views.get("goal").getAsLong() > views.get("current").getAsLong());
        assertEquals(lab.getAsJsonArray("exceeds"), arr("/artistUnits/1/lab/exceeds", null));
        assertTrue(lab.getAsJsonArray("exceeds").size() > 0);
    }

    @Test public void artistBoardAndUserBadges() throws IOException {
        JsonObject board = obj("GET", "/v2/favoriteArtistUnits/1/artists/101", null, null);
        assertEquals("그룹", board.getAsJsonArray("artistInfo").get(0).getAsJsonObject().getAsJsonArray("items").get(0).getAsJsonObject().get("key").getAsString());
        assertTrue(board.getAsJsonArray("links").size() > 0);
        assertTrue(board.getAsJsonArray("badges").get(0).getAsJsonObject().getAsJsonArray("badges").size() > 0);
        assertTrue(arr("/favoriteArtistUnits/1/artists/badges", null).size() > 0);
        String me = member("badger");
        fanLog(me, "");
        JsonObject badge = obj("GET", "/v3/user-badge/1/detail/700", null, me).getAsJsonObject("badge");
        assertEquals(1, badge.get("level").getAsInt());
        assertEquals(1, obj("GET", "/v3/user-badge/1", null, me).getAsJsonArray("badges").size());
    }

    @Test public void radarItemsAndBoardLinksArePagesOnTheServer() throws IOException {
        JsonObject radar = arr("/artistUnits/1/radarContents", null).get(0).getAsJsonObject();
        String path = radar.get("path").getAsString();
        assertEquals("http://127.0.0.1:" + server.port() + "/web/radar/" + radar.get("contentId").getAsLong(), path);
        assertTrue(text(path, null).contains(radar.get("title").getAsString()));
        JsonArray links = obj("GET", "/v2/favoriteArtistUnits/1/artists/101", null, null).getAsJsonArray("links");
        assertEquals(2, links.get(1).getAsJsonObject().get("type").getAsInt());
        assertEquals(2, links.get(2).getAsJsonObject().get("type").getAsInt());
        JsonObject link = links.get(2).getAsJsonObject();
        assertTrue(text(link.get("path").getAsString(), null).contains(link.get("name").getAsString()));
    }

    @Test public void threadPollsNewerMessagesThroughNextPath() throws IOException {
        String me = member("poller");
        long thread = server.state.contents.values().stream().filter(c -> c.kind.equals("thread") && c.unitId == 1).findFirst().get().id;
        String b = "/artistUnits/1/thread/" + thread + "/message";
        server.state.itemsPerPage = 2;
        for (String m : new String[]{"one", "two", "three"}) call("POST", b, "{\"message\":\"" + m + "\",\"images\":[]}", me);
        JsonObject first = call("GET", b, null, me);
        assertEquals("three", first.getAsJsonArray("data").get(0).getAsJsonObject().get("message").getAsString());
        assertEquals("one", arr(first.getAsJsonObject("paging").get("previousPath").getAsString(), me).get(0).getAsJsonObject().get("message").getAsString());
        String next = first.getAsJsonObject("paging").get("nextPath").getAsString();
        assertEquals(0, arr(next, me).size());
        call("POST", b, "{\"message\":\"four\",\"images\":[]}", me);
        JsonObject poll = call("GET", next, null, me);
        assertEquals("four", poll.getAsJsonArray("data").get(0).getAsJsonObject().get("message").getAsString());
        assertEquals(0, arr(poll.getAsJsonObject("paging").get("nextPath").getAsString(), me).size());
    }

    @Test public void deletedItemAnswersTheAppsDeletedText() throws IOException {
        String me = member("deleter");
        long log = fanLog(me, "");
        call("DELETE", "/artistUnits/1/fanLogs/" + log, null, me);
        JsonObject gone = call("GET", "/artistUnits/1/fanLogs/" + log, null, me);
        assertEquals(404, status);
        assertEquals("This content was deleted.", gone.getAsJsonObject("error").get("message").getAsString());
    }

    @Test public void challengeCountsItsFanLogs() throws IOException {
        String me = member("chall");
        JsonObject ch = arr("/v3/challenges?unitId=1", me).get(0).getAsJsonObject();
        int id = ch.get("id").getAsInt();
        assertFalse(ch.get("isTodayWritten").getAsBoolean());
        long log = fanLog(me, ",\"metadata\":\"{\\\"challengeId\\\":" + id + "}\"");
        assertTrue(obj("GET", "/v3/challenges/" + id + "/info?unitId=1", null, me).get("isTodayWritten").getAsBoolean());
        assertEquals(log, arr("/v3/challenges/" + id + "/fanLogs?unitId=1&day=" + (ch.get("day").getAsInt() - 1), me).get(0).getAsJsonObject().get("id").getAsLong());
        assertEquals(id, obj("GET", "/common/challenges/" + id, null, me).getAsJsonObject("challenge").get("id").getAsInt());
        assertTrue(obj("GET", "/common/challenges", null, me).getAsJsonArray("challenges").size() > 0);
    }

    @Test public void commentNotificationOpensItsFanLog() throws IOException {
        String author = member("author");
        long log = fanLog(author, "");
        String other = member("other");
        call("POST", "/artistUnits/1/fanLogs/" + log + "/comments", "{\"comment\":\"Nice\"}", other);
        JsonObject action = arr("/users/me/notifications?unitId=1", author).get(0).getAsJsonObject().getAsJsonObject("data").getAsJsonObject("action");
        assertEquals("openCommentDetail", action.get("type").getAsString());
        assertEquals(log, action.getAsJsonObject("params").get("fanLogId").getAsLong());
        assertEquals(1, action.getAsJsonObject("params").get("unitId").getAsInt());
    }

    @Test public void notificationPreferenceIsStored() throws IOException {
        String me = member("prefs");
        call("PUT", "/users/me/notificationPreferences/artistUnits/1/categories/2", "{\"isEnabled\":false}", me);
        JsonArray prefs = obj("GET", "/users/me/notificationPreferences/artistUnits/1", null, me).getAsJsonArray("preferences");
        assertEquals(2, prefs.get(1).getAsJsonObject().get("id").getAsInt());
        assertFalse(prefs.get(1).getAsJsonObject().get("isEnabled").getAsBoolean());
        assertTrue(prefs.get(0).getAsJsonObject().get("isEnabled").getAsBoolean());
    }

    @Test public void archiveCounts() throws IOException {
        String me = member("counter");
        long log = fanLog(me, "");
        fanLog(me, "");
        call("POST", "/artistUnits/1/fanLogs/" + log + "/pins", null, me);
        call("POST", "/artistUnits/1/fanLogs/" + log + "/likes", null, me);
        assertEquals(2, obj("GET", "/favoriteArtistUnits/1/my/contentCount", null, me).get("contentCount").getAsInt());
        assertEquals(1, obj("GET", "/favoriteArtistUnits/1/my/pinCount", null, me).get("pinCount").getAsInt());
        assertEquals(1, obj("GET", "/favoriteArtistUnits/1/my/likeCount", null, me).get("likeCount").getAsInt());
    }

    @Test public void pinnedHighlightHasContentType() throws IOException {
        String me = member("pinner");
        call("POST", "/v3/profile/1/highlights", "{\"title\":\"Best\",\"contents\":[{\"namespace\":700,\"contentId\":" + fanLog(me, "") + "}]}", me);
        assertEquals(130, obj("GET", "/v3/profile/1/highlights", null, me).getAsJsonArray("highlights").get(0).getAsJsonObject().get("type").getAsInt());
    }

    @Test public void scheduleKeepIsAcceptedAndListed() throws IOException {
        String me = member("keeper");
        long schedule = server.state.schedules.values().stream().filter(x -> x.unitId == 1).findFirst().get().id;
        call("POST", "/artistUnits/1/fanLogs", "{\"contents\":\"\",\"images\":[],\"scheduleId\":" + schedule + ",\"metadata\":\"{}\",\"keepType\":400}", me);
        assertEquals(200, status);
        JsonObject kept = arr("/artistUnits/1/fanLogs/schedules/" + schedule, me).get(0).getAsJsonObject();
        assertEquals(400, kept.get("keepType").getAsInt());
        call("POST", "/artistUnits/1/fanLogs", "{\"contents\":\"\",\"images\":[],\"metadata\":\"{}\"}", me);
        assertEquals(400, status);
    }

    @Test public void talkTypesSayWhichUsersMayCreate() throws IOException {
        for (JsonElement t : arr("/common/topicTalkType", null)) assertTrue(t.getAsJsonObject().has("allowCreation"));
        assertTrue(arr("/common/topicTalkType", null).get(0).getAsJsonObject().get("allowCreation").getAsBoolean());
    }

    @Test public void listFilters() throws IOException {
        String me = member("lister");
        String topic = "\"type\":21,\"content\":\"x\",\"artistIds\":[101]";
        obj("POST", "/artistUnits/1/topics", "{\"title\":\"long\"," + topic + ",\"duration\":86400}", me);
        obj("POST", "/artistUnits/1/topics", "{\"title\":\"short\"," + topic + ",\"duration\":3600}", me);
        JsonArray all = arr("/artistUnits/1/topics?artistId=1&orderBy=endtime&inProgress=1", me);
        assertEquals(2, all.size());
        assertEquals("short", all.get(0).getAsJsonObject().getAsJsonObject("item").get("title").getAsString());
        assertEquals(0, arr("/artistUnits/1/topics?artistId=102", me).size());
    }

    @Test public void phoneVerificationSurvives() throws IOException {
        String me = member("phone");
        call("POST", "/sms/code", "{\"phoneNumber\":\"01012345678\",\"providerUserId\":\"phone\"}", null);
        call("PUT", "/sms/verification", "{\"code\":\"000000x\",\"providerUserId\":\"phone\"}", null);
        assertEquals(409, status);
        call("PUT", "/sms/verification", "{\"code\":\"" + server.state.smsCodes.get("phone") + "\",\"providerUserId\":\"phone\"}", null);
        assertEquals(200, status);
        assertTrue(obj("GET", "/favoriteArtistUnits/1/my", null, me).getAsJsonObject("profile").get("verified").getAsBoolean());
    }
}
