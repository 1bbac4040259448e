package me.brilelia.blip.standin;

import static org.junit.Assert.assertEquals;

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

/** The "my" counts answer under the key the app reads; topic lists follow the app's "popularity" order. */
public class CountAndOrderRoutesTest {
    private StandInServer server;
    private final OkHttpClient http = new OkHttpClient();
    private String cookie;

    @Before public void start() throws IOException {
        server = new StandInServer().start(0);
        try (Response r = send("POST", "/users/sessions?method=OAuth",
                "{\"providerId\":4,\"providerUserId\":\"count-1\",\"accessToken\":\"t\",\"refreshToken\":\"r\",\"countryCode\":\"KR\",\"languageCode\":\"en\"}")) {
            cookie = r.header("Set-Cookie");
        }
    }

    @After public void stop() throws IOException { server.stop(); }

    private Response send(String method, String path, String json) throws IOException {
        RequestBody body = json == null ? (method.equals("GET") ? null : RequestBody.create(new byte[0])) : RequestBody.create(json, MediaType.get("application/json"));
        Request.Builder rb = new Request.Builder().url(server.url(path)).method(method, body);
        if (cookie != null) rb.header("Cookie", cookie);
        return http.newCall(rb.build()).execute();
    }

    private JsonObject call(String method, String path, String json) throws IOException {
        try (Response r = send(method, path, json)) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }

    private long talk(String title) throws IOException {
        return call("POST", "/artistUnits/1/topics", "{\"type\":21,\"subtype\":\"free\",\"artistIds\":[1],\"title\":\"" + title
                + "\",\"content\":\"c\",\"duration\":86400,\"images\":[]}").getAsJsonObject("data").getAsJsonObject("topic")
                .getAsJsonObject("item").get("topicId").getAsLong();
    }

    @Test public void pinCountAndPopularityOrder() throws IOException {
        long older = talk("Older");
        long newer = talk("Newer");
        call("POST", "/artistUnits/1/topics/" + older + "/pins", null);
        call("POST", "/artistUnits/1/topics/" + newer + "/pins", null);
        assertEquals(2, call("GET", "/favoriteArtistUnits/1/my/pinCount", null).getAsJsonObject("data").get("pinCount").getAsInt());

        call("POST", "/artistUnits/1/topics/" + older + "/likes", null);
        assertEquals(newer, call("GET", "/artistUnits/1/topics?orderBy=timestamp", null).getAsJsonArray("data").get(0).getAsJsonObject()
                .getAsJsonObject("item").get("topicId").getAsLong());
        assertEquals(older, call("GET", "/artistUnits/1/topics?orderBy=popularity", null).getAsJsonArray("data").get(0).getAsJsonObject()
                .getAsJsonObject("item").get("topicId").getAsLong());
    }
}
