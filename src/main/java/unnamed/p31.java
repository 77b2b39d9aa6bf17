package unnamed;

/** Another name for {@link JsonParser}; i reads a reply like fromJson. */
public class p31 extends JsonParser {
    public <T> T i(String json, Class<T> type) {
        return fromJson(json, type);
    }
}
