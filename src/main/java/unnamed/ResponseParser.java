package unnamed;

/** Another name for {@link JsonParser}. */
public class ResponseParser extends JsonParser {
}
