package me.brilelia.blip.standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

import org.junit.Test;

/** Start and sign-up routes: init notice, units, invitation codes, SMS codes, artist requests, votes. */
public class StartAndJoinRoutesTest extends StandInHttp {
    private JsonElement call(String method, String path, String json) throws IOException { return data(method, path, json, lastCookie); }

    private String login(String account, String smsCode) throws IOException {
        JsonElement d = call("POST", "/users/sessions?method=OAuth", "{\"providerId\":4,\"providerUserId\":\"" + account
                + "\",\"accessToken\":\"t\",\"countryCode\":\"KR\",\"languageCode\":\"en\",\"verificationCode\":\"" + smsCode + "\"}");
        return status == 200 ? d.getAsJsonObject().getAsJsonObject("user").get("id").getAsString() : null;
    }

    @Test public void initNoticeIsTheStringTheAppReads() throws IOException {
        server.state.initNotice = "Maintenance tonight";
        JsonObject init = call("GET", "/static/init.json", null).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("Maintenance tonight", init.get("complexMessage").getAsString());
    }

    @Test public void fiveLiveUnitsAndOnlyDisabledOnesListedAsDisabled() throws IOException {
        JsonArray live = call("GET", "/artistUnits", null).getAsJsonArray();
        assertEquals(5, live.size());
        for (JsonElement u : live) {
            int id = u.getAsJsonObject().get("unitId").getAsInt();
            assertFalse(call("GET", "/artistUnits/" + id + "/members", null).getAsJsonArray().isEmpty());
            assertTrue(server.state.schedules.values().stream().anyMatch(s -> s.unitId == id));
        }
        JsonArray disabled = call("GET", "/artistUnits/disabled", null).getAsJsonArray();
        assertEquals(1, disabled.size());
        assertTrue(disabled.get(0).getAsJsonObject().get("isDisable").getAsBoolean());
    }

    @Test public void registrationRefusesAnUnknownInvitationCode() throws IOException {
        String id = login("join-1", "");
        String reg = "{\"agreements\":{},\"favoriteArtistUnit\":[{\"unitId\":1,\"memberIds\":[],\"nickname\":\"Mina\"}],\"invitationCode\":\"";
        call("POST", "/users/" + id + "/registration", reg + "ZZZZZZZZ\"}");
        assertEquals(404, status);
        assertTrue(server.state.users.get(id).favs.isEmpty());
        call("POST", "/users/" + id + "/registration", reg + "\"}");
        assertEquals(200, status);
    }

    @Test public void sessionChecksTheSmsCode() throws IOException {
        call("POST", "/sms/code", "{\"phoneNumber\":\"01012345678\",\"providerUserId\":\"sms-1\"}");
        String code = server.state.smsCodes.get("sms-1");
        assertEquals(null, login("sms-1", code.equals("000000") ? "111111" : "000000"));
        assertEquals(409, status);
        assertTrue(login("sms-1", code) != null);
    }

    @Test public void suggestionsAreCounted() throws IOException {
        login("suggest-1", "");
        call("POST", "/artistUnits/suggestion", "{\"name\":\"Lumen Six\",\"email\":\"a@b.c\",\"description\":\"please\"}");
        call("POST", "/artistUnits/suggestion", "{\"name\":\"lumen six \",\"email\":\"d@b.c\",\"description\":\"yes\"}");
        JsonObject artist = call("GET", "/artistUnits/suggestion/statistics", null).getAsJsonObject().getAsJsonArray("artists").get(0).getAsJsonObject();
        assertEquals("Lumen Six", artist.get("name").getAsString());
        assertEquals(2, artist.get("count").getAsInt());
    }

    @Test public void votesAreCounted() throws IOException {
        login("vote-1", "");
        JsonArray all = call("GET", "/event/vote", null).getAsJsonArray();
        JsonObject first = all.get(0).getAsJsonObject();
        assertTrue(first.get("scheduleId").getAsLong() > 0 && first.getAsJsonArray("name").size() > 0);
        call("POST", "/event/vote", "{\"category\":" + first.get("category").getAsInt() + ",\"items\":[" + first.get("id").getAsLong() + "]}");
        assertEquals(200, status);
        assertEquals(1, server.state.votes.get(first.get("id").getAsLong()).count);
        JsonArray after = call("GET", "/event/vote", null).getAsJsonArray();
        assertTrue(after.get(0).getAsJsonObject().get("isCheck").getAsBoolean());
        assertFalse(after.get(1).getAsJsonObject().get("isCheck").getAsBoolean());
    }
}
