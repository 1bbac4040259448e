package me.brilelia.blip.standin;

import static org.junit.Assert.assertEquals;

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

/** The route tests' HTTP helpers: a stand-in server per test, calls with a cookie, members logged in and registered. */
public abstract class StandInHttp {
    protected StandInServer server;
    protected final OkHttpClient http = new OkHttpClient();
    protected int status;
    protected String lastCookie;

    @Before public void start() throws IOException { server = new StandInServer().start(0); }

    @After public void stop() throws IOException { server.stop(); }

    /** The whole reply; one that is not an object comes back as {"data": reply}. */
    protected JsonObject call(String method, String path, String json, String cookie) throws IOException {
        RequestBody body = json == null ? (method.equals("GET") || method.equals("DELETE") ? null : RequestBody.create(new byte[0]))
                : RequestBody.create(json, MediaType.get("application/json"));
        Request.Builder rb = new Request.Builder().url(server.url(path)).method(method, body);
        if (cookie != null) rb.header("Cookie", cookie);
        try (Response r = http.newCall(rb.build()).execute()) {
            status = r.code();
            String set = r.header("Set-Cookie");
            if (set != null) lastCookie = set;
            JsonElement e = JsonParser.parseString(r.body().string());
            if (e.isJsonObject()) return e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.add("data", e);
            return o;
        }
    }

    /** A page's text (the web pages the app opens in its web views). */
    protected String text(String path, String cookie) throws IOException {
        Request.Builder rb = new Request.Builder().url(server.url(path));
        if (cookie != null) rb.header("Cookie", cookie);
        try (Response r = http.newCall(rb.build()).execute()) {
            status = r.code();
            return r.body().string();
        }
    }

    /** The reply's data, or the whole reply where it has none. */
    protected JsonElement data(String method, String path, String json, String cookie) throws IOException {
        JsonObject o = call(method, path, json, cookie);
        return o.has("data") ? o.get("data") : o;
    }

    protected JsonObject obj(String method, String path, String json, String cookie) throws IOException {
        return data(method, path, json, cookie).getAsJsonObject();
    }

    protected JsonArray arr(String path, String cookie) throws IOException { return data("GET", path, null, cookie).getAsJsonArray(); }

    /** Logs a provider account in; returns its user id, with the session cookie in lastCookie. */
    protected String login(String account) throws IOException {
        return call("POST", "/users/sessions?method=OAuth", "{\"providerId\":4,\"providerUserId\":\"" + account
                + "\",\"accessToken\":\"t\",\"refreshToken\":\"r\",\"countryCode\":\"KR\",\"languageCode\":\"ko\"}", null)
                .getAsJsonObject("data").getAsJsonObject("user").get("id").getAsString();
    }

    protected String member(String account) throws IOException { return member(account, account, ""); }

    protected String member(String account, String nickname) throws IOException { return member(account, nickname, ""); }

    /** Logs an account in and registers it for unit 1 (extra: more registration fields); returns the session cookie as the app stores it. */
    protected String member(String account, String nickname, String extra) throws IOException {
        String id = login(account);
        String cookie = lastCookie;
        call("POST", "/users/" + id + "/registration", "{\"agreements\":{},\"favoriteArtistUnit\":[{\"unitId\":1,\"memberIds\":[101],\"nickname\":\""
                + nickname + "\"}]" + extra + "}", cookie);
        assertEquals(200, status);
        return cookie;
    }
}
