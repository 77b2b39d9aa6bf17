// Stand-in holder for the IOException of protobuf-javalite's Writer, for the library fragments only.
package unnamed;

import java.io.IOException;

public final class OutputEncoder {
    public static class WriteException extends IOException {
    }
}
