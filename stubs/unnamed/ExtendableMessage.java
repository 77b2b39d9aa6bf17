// Stand-in for protobuf-nano's ExtendableMessageNano, for the library fragments only.
package unnamed;

import java.io.IOException;
import java.util.List;

public abstract class ExtendableMessage<M extends ExtendableMessage<M>> extends CachedSizeMessage {
    // unknown fields are skipped, not kept, so this stays null
    public List<byte[]> unknownFields;

    /** Skips the unknown field whose tag was just read; false at an end-group tag. */
    protected boolean parseUnknownField(CodedInputReader input, int tag) throws IOException {
        return input.skipField(tag);
    }
}
