package me.brilelia.blip.standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

import org.junit.Test;

/** The SMS code for a signed-in user, the DM room check and request states, YouTube search and stored picture paths. */
public class DmAndMediaRoutesTest extends StandInHttp {
    @Test public void smsCodeWithoutAccountIdGoesToTheSignedInUser() throws IOException {
        String me = login("dm-a");
        String cookie = lastCookie;
        call("POST", "/sms/code", "{\"phoneNumber\":\"01012341234\",\"countryCode\":\"82\",\"providerUserId\":\"\",\"identityToken\":\"\"}", cookie);
        assertEquals(200, status);
        String code = server.state.smsCodes.get(me);
        call("PUT", "/sms/verification", "{\"code\":\"" + code + "\",\"providerUserId\":\"\"}", cookie);
        assertEquals(200, status);
    }

    @Test public void dmRoomCheckAndRequestStates() throws IOException {
        String b = login("dm-b");
        String a = login("dm-a");
        String cookie = lastCookie;
        JsonElement none = call("GET", "/api/chat/user?unitId=1&userId=" + b, null, cookie).get("data");
        assertTrue(none == null || none.isJsonNull());
        call("POST", "/api/chat/request", "{\"unitId\":1,\"userIds\":[\"" + b + "\"],\"message\":\"hi\"}", cookie);
        JsonArray members = call("GET", "/api/chat/user?unitId=1&userId=" + b, null, cookie).getAsJsonObject("data").getAsJsonArray("userChats");
        for (JsonElement e : members) {
            JsonObject m = e.getAsJsonObject();
            assertEquals(m.get("userId").getAsString().equals(a) ? 2 : 3, m.get("state").getAsInt());
        }
        assertEquals(2, members.size());
    }

    @Test public void youtubeLinkSearchAndStatistics() throws IOException {
        JsonArray items = call("GET", "/common/youtubeList?searchWord=https://youtu.be/sNineGlim01", null, null)
                .getAsJsonObject("data").getAsJsonArray("items");
        assertEquals(1, items.size());
        String id = items.get(0).getAsJsonObject().getAsJsonObject("id").get("videoId").getAsString();
        JsonObject video = call("GET", "/common/youtubeStatistics?id=" + id, null, null).getAsJsonObject("data")
                .getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals("PT3M42S", video.getAsJsonObject("contentDetails").get("duration").getAsString());
        assertEquals("1250000", video.getAsJsonObject("statistics").get("viewCount").getAsString());
    }

    @Test public void storedPictureHasFileIdAndNoPath() throws IOException {
        login("dm-c");
        JsonObject image = call("POST", "/artistUnits/1/collections", "{\"title\":\"t\",\"coverImage\":{\"fileId\":\"f1\"},"
                + "\"medias\":[{\"mediaType\":\"I\",\"image\":{\"fileId\":\"f1\"}}]}", lastCookie).getAsJsonObject("data")
                .getAsJsonObject("collection").getAsJsonArray("medias").get(0).getAsJsonObject().getAsJsonObject("image");
        assertEquals("f1", image.get("fileId").getAsString());
        assertEquals("", image.get("path").getAsString());
    }
}
