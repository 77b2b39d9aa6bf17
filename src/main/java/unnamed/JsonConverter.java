package unnamed;

/** Another name for {@link JsonParser}. */
public class JsonConverter extends JsonParser {
}
