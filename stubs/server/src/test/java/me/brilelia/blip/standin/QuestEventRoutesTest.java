package me.brilelia.blip.standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The play system and event routes: quests, rewards and rank, the common reply's quest, fortune, schedule quiz, invite reward. */
public class QuestEventRoutesTest {
    private StandInServer server;
    private final OkHttpClient http = new OkHttpClient();
    private int status;
    private String lastCookie;

    @Before public void start() throws IOException { server = new StandInServer().start(0); }

    @After public void stop() throws IOException { server.stop(); }

    private JsonObject call(String method, String path, String json, String cookie) throws IOException {
        RequestBody body = json == null ? (method.equals("GET") ? null : RequestBody.create(new byte[0]))
                : RequestBody.create(json, MediaType.get("application/json"));
        Request.Builder rb = new Request.Builder().url(server.url(path)).method(method, body);
        if (cookie != null) rb.header("Cookie", cookie);
        try (Response r = http.newCall(rb.build()).execute()) {
            status = r.code();
            if (r.header("Set-Cookie") != null) lastCookie = r.header("Set-Cookie");
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }

    /** Logs an account in and registers it for unit 1, invited by inviterId when given; returns the cookie. */
    private String member(String account, String inviterId) throws IOException {
        JsonObject login = call("POST", "/users/sessions?method=OAuth", "{\"providerId\":4,\"providerUserId\":\"" + account
                + "\",\"accessToken\":\"t\",\"refreshToken\":\"r\",\"countryCode\":\"KR\",\"languageCode\":\"ko\"}", null);
        String cookie = lastCookie;
        String id = login.getAsJsonObject("data").getAsJsonObject("user").get("id").getAsString();
        call("POST", "/users/" + id + "/registration", "{\"agreements\":{},\"favoriteArtistUnit\":[{\"unitId\":1,\"memberIds\":[101],\"nickname\":\""
                + account + "\"}]" + (inviterId == null ? "" : ",\"inviteUserId\":\"" + inviterId + "\",\"inviteUnitId\":1") + "}", cookie);
        assertEquals(200, status);
        return cookie;
    }

    private JsonObject quest(String cookie, String name) throws IOException {
        for (JsonElement e : call("GET", "/v3/quest/1/mission", null, cookie).getAsJsonObject("data").getAsJsonArray("quests")) {
            if (e.getAsJsonObject().get("name").getAsString().equals(name)) return e.getAsJsonObject();
        }
        throw new AssertionError("no quest " + name);
    }

    @Test public void questsStartCompleteAndRewardRaiseRank() throws IOException {
        String other = member("quest-other", null);
        String me = member("quest-me", null);
        JsonArray categories = call("GET", "/v3/quest/1/categories", null, me).getAsJsonObject("data").getAsJsonArray("categories");
        assertEquals(2, categories.size());
        JsonObject radar = quest(me, "Read today's radar");
        assertEquals(4, radar.get("state").getAsInt());
        int id = radar.get("userQuestId").getAsInt();

        // a reward before the quest is done: an error whose message is at the top, as PlayBookPresenter reads it
        JsonObject refused = call("PUT", "/v3/quest/1/userQuests/" + id + "/rewards", null, me);
        assertEquals(404, status);
        assertEquals("quest not started", refused.get("message").getAsString());

        assertEquals("blip://home/radar", call("PUT", "/v3/quest/1/userQuests/" + id + "/start", null, me).getAsJsonObject("data").get("link").getAsString());
        long radarId = server.state.contents.values().stream().filter(c -> c.kind.equals("radarContents") && c.unitId == 1).findFirst().get().id;
        JsonObject read = call("GET", "/artistUnits/1/radarContents/" + radarId, null, me);
        assertEquals(radar.get("questId").getAsInt(), read.getAsJsonObject("quest").get("questId").getAsInt());
        assertEquals(1, read.getAsJsonObject("quest").getAsJsonObject("quest").get("state").getAsInt());
        assertTrue(!call("GET", "/artistUnits/1/radarContents/" + radarId, null, me).has("quest"));

        JsonObject reward = call("PUT", "/v3/quest/1/userQuests/" + id + "/rewards", null, me).getAsJsonObject("data");
        assertEquals(10, reward.get("point").getAsInt());
        call("PUT", "/v3/quest/1/userQuests/" + id + "/rewards", null, me);
        assertEquals(409, status);
        JsonObject info = call("GET", "/v3/quest/1/info", null, me).getAsJsonObject("data");
        assertEquals(10, info.get("totalPoint").getAsInt());
        assertEquals(1, info.getAsJsonObject("rank").get("currentRank").getAsInt());
        assertEquals(2, call("GET", "/v3/quest/1/info", null, other).getAsJsonObject("data").getAsJsonObject("rank").get("currentRank").getAsInt());
    }

    @Test public void adQuestProgressesUntilDone() throws IOException {
        String me = member("quest-ad", null);
        int id = quest(me, "Watch an ad").get("userQuestId").getAsInt();
        for (int i = 0; i < 3; i++) {
            call("POST", "/artistUnits/1/quest/process", "{\"userQuestId\":" + id + ",\"type\":\"advertise\"}", me);
        }
        assertEquals(1, quest(me, "Watch an ad").get("state").getAsInt());
        assertEquals(10, call("PUT", "/artistUnits/1/quest/" + id + "/reward", "{\"hasAdvertisement\":true}", me).getAsJsonObject("data").get("point").getAsInt());
    }

    @Test public void fortuneDrawsOneItemADay() throws IOException {
        String me = member("fortune", null);
        JsonObject first = call("POST", "/event/fortune", "{\"category\":2}", me).getAsJsonObject("data");
        assertTrue(server.state.fortunes.get(2).contains(first.get("item").getAsInt()));
        JsonObject again = call("POST", "/event/fortune", "{\"category\":2}", me).getAsJsonObject("data");
        assertEquals(first.get("item"), again.get("item"));
        assertTrue(again.get("isDuplicated").getAsBoolean());
    }

    @Test public void scheduleQuizRightAnswerWinsARoulettePoint() throws IOException {
        String me = member("quiz", null);
        JsonObject quiz = call("GET", "/event/quiz", null, me).getAsJsonObject("data");
        State.Quiz seeded = server.state.quizzes.get(quiz.get("id").getAsInt());
        assertEquals(server.state.schedules.get(seeded.scheduleId).title,
                quiz.getAsJsonArray("options").get(seeded.answer - 1).getAsJsonObject().get("option").getAsString());
        JsonObject won = call("POST", "/event/quiz", "{\"id\":" + seeded.id + ",\"date\":\"" + seeded.date + "\",\"selection\":" + seeded.answer + "}", me);
        assertTrue(State.ROULETTE_POINTS.contains(won.getAsJsonObject("data").get("point").getAsInt()));
        call("POST", "/event/quiz", "{\"id\":" + seeded.id + ",\"date\":\"" + seeded.date + "\",\"selection\":" + seeded.answer + "}", me);
        assertEquals(409, status);
    }

    @Test public void inviteRewardSpendsStamps() throws IOException {
        String me = member("inviter", null);
        String myId = call("GET", "/users/me", null, me).getAsJsonObject("data").get("id").getAsString();
        member("friend-1", myId);
        member("friend-2", myId);
        JsonObject info = call("PUT", "/invitation/reward", "{\"item\":\"GIFT_5\",\"stampCount\":2,\"contact\":\"01012345678\"}", me).getAsJsonObject("data");
        assertEquals(0, info.get("stampCount").getAsInt());
        assertEquals("GIFT_5", info.getAsJsonArray("rewards").get(0).getAsString());
        assertEquals("01012345678", server.state.inviteRewards.get(0).contact);
        call("PUT", "/invitation/reward", "{\"item\":\"GIFT_10\",\"stampCount\":5,\"contact\":\"01012345678\"}", me);
        assertEquals(400, status);
    }
}
