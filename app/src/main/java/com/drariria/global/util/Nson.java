package com.drariria.global.util;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSerializer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON for the SDK's requests, responses and queued reports. Fields are written under their Java
 * names; an org.json JSONObject field is written as the JSON object it holds.
 */
public class Nson {
    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(JSONObject.class, (JsonSerializer<JSONObject>) (src, type, context) ->
                    JsonParser.parseString(src.toString()))
            .registerTypeAdapter(JSONObject.class, (JsonDeserializer<JSONObject>) (json, type, context) -> {
                try {
                    return new JSONObject(json.toString());
                } catch (JSONException e) {
                    throw new JsonParseException(e);
                }
            })
            .create();

    public String toJson(Object src) {
        return gson.toJson(src);
    }

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    /**
     * One JSON member per bundle key; a null bundle gives an empty object.
     */
    public static JSONObject getJsonFromBundle(Bundle bundle) {
        JSONObject json = new JSONObject();
        if (bundle == null) {
            return json;
        }
        for (String key : bundle.keySet()) {
            try {
                json.put(key, JSONObject.wrap(bundle.get(key)));
            } catch (JSONException e) {
                Logger.loge("can't put " + key + " into report params", e);
            }
        }
        return json;
    }
}
