/*
 * Shared helpers: m builds an insertion-ordered map from alternating keys and values, iso and time
 * turn Instants into UTC strings and back, and str, num, bool and arr read a field of a
 * JsonObject, giving a fallback when the object or field is missing or JSON null.
 */
package me.brilelia.blip.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** JSON and time helpers for the stand-in server. */
final class Json {
    private Json() {}

    private static final DateTimeFormatter ISO =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    /** An ordered map from key, value pairs. */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) out.put((String) kv[i], kv[i + 1]);
        return out;
    }

    static String iso(Instant t) { return t == null ? null : ISO.format(t); }

    /** Reads the app's time strings: ISO instants, "yyyy-MM-dd HH:mm:ss", or a bare date; null if none fits. */
    static Instant time(String s) {
        if (s == null || s.isEmpty()) return null;
        try { return Instant.parse(s); } catch (RuntimeException ignored) { }
        try { return LocalDateTime.parse(s.replace(' ', 'T')).toInstant(ZoneOffset.UTC); } catch (RuntimeException ignored) { }
        try { return LocalDate.parse(s.length() > 10 ? s.substring(0, 10) : s).atStartOfDay().toInstant(ZoneOffset.UTC); } catch (RuntimeException ignored) { }
        return null;
    }

    static String str(JsonObject o, String k, String dflt) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? dflt : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String k, int dflt) {
        JsonElement e = o == null ? null : o.get(k);
        try { return e == null || e.isJsonNull() ? dflt : e.getAsInt(); } catch (RuntimeException bad) { return dflt; }
    }

    static boolean bool(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        try { return e != null && !e.isJsonNull() && e.getAsBoolean(); } catch (RuntimeException bad) { return false; }
    }

    static JsonArray arr(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static List<Integer> ints(JsonObject o, String k) {
        List<Integer> out = new ArrayList<>();
        for (JsonElement e : arr(o, k)) {
            try { out.add(e.getAsInt()); } catch (RuntimeException ignored) { }
        }
        return out;
    }

    /** File ids from a list of {fileId} objects (or plain strings). */
    static List<String> fileIds(JsonObject o, String k) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : arr(o, k)) {
            String id = e.isJsonObject() ? str(e.getAsJsonObject(), "fileId", "") : e.getAsString();
            if (!id.isEmpty()) out.add(id);
        }
        return out;
    }
}
