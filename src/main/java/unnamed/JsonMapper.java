package unnamed;

/** Another name for {@link JsonParser}. */
public class JsonMapper extends JsonParser {
}
