package unnamed;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Field;

/**
 * Reads the JSON text of a web service reply into a reply class, with Gson. A field's JSON key is
 * the value of its @JsonField, @JsonName or @i41 annotation (Gson's own @SerializedName works as
 * well), otherwise the field name. A null or empty text gives null.
 */
public class JsonParser {
    static final Gson GSON = new GsonBuilder().setFieldNamingStrategy(new FieldNamingStrategy() {
        @Override
        public String translateName(Field field) {
            JsonField jsonField = field.getAnnotation(JsonField.class);
            if (jsonField != null) {
                return jsonField.value();
            }
            JsonName jsonName = field.getAnnotation(JsonName.class);
            if (jsonName != null) {
                return jsonName.value();
            }
            i41 key = field.getAnnotation(i41.class);
            return key != null ? key.value() : field.getName();
        }
    }).create();

    public <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public <T> T parse(String json, Class<T> type) {
        return fromJson(json, type);
    }
}
