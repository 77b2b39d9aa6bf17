// Stand-in holder for protobuf-javalite's CodedOutputStream.OutOfSpaceException, for the library fragments only.
package unnamed;

import java.io.IOException;

public final class CodedOutput {
    public static class WriteException extends IOException {
    }
}
