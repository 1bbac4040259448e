package me.brilelia.blip.standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

import org.junit.Test;

/** The play system and event routes: quests, rewards and rank, the common reply's quest, fortune, schedule quiz, invite reward. */
public class QuestEventRoutesTest extends StandInHttp {
    private JsonObject quest(String cookie, String name) throws IOException {
        for (JsonElement e : call("GET", "/v3/quest/1/mission", null, cookie).getAsJsonObject("data").getAsJsonArray("quests")) {
            if (e.getAsJsonObject().get("name").getAsString().equals(name)) return e.getAsJsonObject();
        }
        throw new AssertionError("no quest " + name);
    }

    @Test public void questsStartCompleteAndRewardRaiseRank() throws IOException {
        String other = member("quest-other");
        String me = member("quest-me");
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
        // the play tab's bling history and rank pages
        assertTrue(text("/web/market/bling", me).contains("Read today's radar: +10 bling"));
        assertTrue(text("/web/rank", me).contains("1. quest-me (Starlight Nine): 10"));
        // the same pages and the other header links under the language InWebActivity puts first, and the web quest's page
        assertTrue(text("/en/web/market/bling", me).contains("Read today's radar: +10 bling"));
        assertTrue(text("/ja/web/rank", me).contains("1. quest-me (Starlight Nine): 10"));
        assertTrue(text("/en/web/market/point", me).contains("Starlight Nine: 10 bling, 0 stars"));
        assertTrue(text("/en/web/bling", me).contains("Starlight Nine: 10 bling, 0 stars"));
        assertTrue(text("/en/web/cheering", me).contains("Starlight Nine, Cheer for Starlight Nine today!: 0 likes"));
        assertTrue(text("/en/web/bling/quiz", me).contains("Starlight Nine, Bling quiz: +10 bling, not started"));
    }

    @Test public void adQuestProgressesUntilDone() throws IOException {
        String me = member("quest-ad");
        int id = quest(me, "Watch an ad").get("userQuestId").getAsInt();
        for (int i = 0; i < 3; i++) {
            call("POST", "/artistUnits/1/quest/process", "{\"userQuestId\":" + id + ",\"type\":\"advertise\"}", me);
        }
        assertEquals(1, quest(me, "Watch an ad").get("state").getAsInt());
        assertEquals(10, call("PUT", "/artistUnits/1/quest/" + id + "/reward", "{\"hasAdvertisement\":true}", me).getAsJsonObject("data").get("point").getAsInt());
    }

    @Test public void fortuneDrawsOneItemADay() throws IOException {
        String me = member("fortune");
        JsonObject first = call("POST", "/event/fortune", "{\"category\":2}", me).getAsJsonObject("data");
        assertTrue(server.state.fortunes.get(2).contains(first.get("item").getAsInt()));
        JsonObject again = call("POST", "/event/fortune", "{\"category\":2}", me).getAsJsonObject("data");
        assertEquals(first.get("item"), again.get("item"));
        assertTrue(again.get("isDuplicated").getAsBoolean());
    }

    @Test public void scheduleQuizRightAnswerWinsARoulettePoint() throws IOException {
        String me = member("quiz");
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
        String me = member("inviter");
        String myId = call("GET", "/users/me", null, me).getAsJsonObject("data").get("id").getAsString();
        String invited = ",\"inviteUserId\":\"" + myId + "\",\"inviteUnitId\":1";
        member("friend-1", "friend-1", invited);
        member("friend-2", "friend-2", invited);
        JsonObject info = call("PUT", "/invitation/reward", "{\"item\":\"GIFT_5\",\"stampCount\":2,\"contact\":\"01012345678\"}", me).getAsJsonObject("data");
        assertEquals(0, info.get("stampCount").getAsInt());
        assertEquals("GIFT_5", info.getAsJsonArray("rewards").get(0).getAsString());
        assertEquals("01012345678", server.state.inviteRewards.get(0).contact);
        call("PUT", "/invitation/reward", "{\"item\":\"GIFT_10\",\"stampCount\":5,\"contact\":\"01012345678\"}", me);
        assertEquals(400, status);
    }
}
