// Stand-in for the IOException of protobuf-javalite's Schema.mergeFrom, for the library fragments only.
package unnamed;

import java.io.IOException;

public class ProtoParseException extends IOException {
}
