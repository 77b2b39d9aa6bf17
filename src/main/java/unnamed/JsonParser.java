package unnamed;

import com.google.gson.Gson;

/**
 * Reads the JSON text of a web service reply into a reply class, with Gson. A field's JSON key is
 * the value of its @SerializedName annotation, otherwise the field name. A null or empty text gives
 * null.
 */
public class JsonParser {
    static final Gson GSON = new Gson();

    public <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public <T> T parse(String json, Class<T> type) {
        return fromJson(json, type);
    }
}
